/*
 * Defines a code-to-label mapping for translation. Its kvs either builds the map from the enum
 * constants named by cls(), or asks a DictDataService bean using this constant's code as the
 * dictionary type.
 */
package shz.spring.translate;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import shz.core.Help;
import shz.core.ToMap;
import shz.core.enums.IEnum;
import shz.spring.BeanContainer;

/**
 * 字典映射
 *
 * @see IEnum
 */
public interface TranslateMap<C> extends IEnum<C, String> {

    /**
     * @return 枚举类型
     */
    default Class<? extends IEnum<?, String>> cls() {
        // A null here selects the dictionary-service path in kvs.
        return null;
    }

    default Map<?, String> kvs() {
        Class<? extends IEnum<?, String>> cls = cls();
        if (cls != null) {
            //枚举类型
            IEnum<?, String>[] enumConstants = cls.getEnumConstants();
            // getEnumConstants returns null when cls is not an enum type, so an empty map is
            // returned.
            if (enumConstants == null) return Collections.emptyMap();
            return ToMap.explicitCollect(Arrays.stream(enumConstants), IEnum::getCode, IEnum::getValue, enumConstants.length, 0, true);
        } else {
            //默认
            DictDataService dictDataService = BeanContainer.get(DictDataService.class);
            // With no DictDataService bean, the result is an empty map rather than an error.
            return dictDataService == null ? Collections.emptyMap() : dictDataService.kvs(Help.toString(getCode()));
        }
    }

}
