/*
 * Reads the Translate annotation into a code field name and a dictionary-or-enum mapping.
 */
package shz.spring.translate;

import shz.core.enums.IEnum;

/** 默认翻译方案 */
public class DefaultSchemeHandler extends AbstractSchemeHandler<Translate> {

    @Override
    public String field(Translate a) {
        return a.field();
    }

    @Override
    public TranslateMap<?> translateMap(Translate a) {
        return new TranslateMap<String>() {
            public String getCode() {
                return a.dictType();
            }

            public String getValue() {
                return null;
            }

            @SuppressWarnings("unchecked")
            public Class<? extends IEnum<?, String>> cls() {
                // The default IEnum.class means no enum was chosen, so null: @Translate(field =
                // "city", dictType = "city") gives code "city" and class null.
                return a.enumType() == IEnum.class ? null : (Class<? extends IEnum<?, String>>) a.enumType();
            }
        };
    }

}
