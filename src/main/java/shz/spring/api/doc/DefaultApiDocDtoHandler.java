package shz.spring.api.doc;

import shz.core.api.doc.ApiDocDtoHandler;

/** 默认接口文档 DTO 处理器 */
public class DefaultApiDocDtoHandler implements ApiDocDtoHandler {
}
