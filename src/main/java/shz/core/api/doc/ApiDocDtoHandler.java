package shz.core.api.doc;

/** 接口文档 DTO 处理器 */
public interface ApiDocDtoHandler {
}
