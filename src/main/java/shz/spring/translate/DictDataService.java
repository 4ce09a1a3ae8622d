package shz.spring.translate;

import java.util.Map;

/**
 * @see TranslateMap
 */
public interface DictDataService {

    /**
     * @param dictType 字典类型
     * @return 字典 kvs
     */
    Map<?, String> kvs(String dictType);

}
