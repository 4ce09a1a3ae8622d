/*
 * Fills label fields from code fields: for each field carrying the scheme's annotation, inherited
 * ones included, it reads the named code field directly, bypassing getters, and writes the mapped
 * entry into the annotated field.
 */
package shz.spring.translate;

import java.lang.annotation.Annotation;

import org.springframework.beans.DirectFieldAccessor;
import org.springframework.util.ReflectionUtils;

/** 按翻译方案填写字典标签 */
public class TranslateHandler<A extends Annotation> {

    private final AbstractSchemeHandler<A> schemeHandler;

    public TranslateHandler(AbstractSchemeHandler<A> schemeHandler) {
        this.schemeHandler = schemeHandler;
    }

    /** 填写带方案注解的字段 */
    public void translate(Object obj) {
        DirectFieldAccessor accessor = new DirectFieldAccessor(obj);
        ReflectionUtils.doWithFields(obj.getClass(), f -> {
            A a = f.getAnnotation(schemeHandler.cls);
            // The filter below guarantees a is non-null here.
            Object code = accessor.getPropertyValue(schemeHandler.field(a));
            accessor.setPropertyValue(f.getName(), schemeHandler.translateMap(a).kvs().get(code));
        }, f -> f.isAnnotationPresent(schemeHandler.cls));
    }

}
