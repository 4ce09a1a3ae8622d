/*
 * Base for translation schemes keyed by annotation type A, read by TranslateHandler.
 */
package shz.spring.translate;

import java.lang.annotation.Annotation;

import org.springframework.core.GenericTypeResolver;

/** 翻译方案，A 为标在标签字段上的注解 */
public abstract class AbstractSchemeHandler<A extends Annotation> {

    /**
     * Resolved from the runtime subclass, Translate for DefaultSchemeHandler; null when A stays
     * unresolved.
     */
    @SuppressWarnings("unchecked")
    public final Class<A> cls = (Class<A>) GenericTypeResolver.resolveTypeArgument(getClass(), AbstractSchemeHandler.class);

    /** @return 编码字段名 */
    public abstract String field(A a);

    /** @return 字典映射 */
    public abstract TranslateMap<?> translateMap(A a);

}
