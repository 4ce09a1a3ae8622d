package shz.spring.translate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import shz.core.enums.IEnum;

/** 默认方案的注解，标在标签字段上 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Translate {

    /** @return 编码字段名 */
    String field();

    /** @return 字典类型 */
    String dictType() default "";

    /** @return 枚举类型，优先于字典类型，默认不用 */
    @SuppressWarnings("rawtypes")
    Class<? extends IEnum> enumType() default IEnum.class;

}
