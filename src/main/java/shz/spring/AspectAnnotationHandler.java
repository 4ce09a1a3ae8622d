/*
 * Contract for applications to supply annotation interceptors: each InterceptorInfo pairs an
 * annotation type with an Interceptor, which wraps the inner layer reached through next and may
 * change its result or skip it.
 */
package shz.spring;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Supplier;

/** 注解切面，由应用提供 */
public interface AspectAnnotationHandler {

    /** @return 注解拦截信息，后者在外层 */
    List<InterceptorInfo<?>> interceptorInfoList();

    /** 注解拦截器，next 执行下一层 */
    interface Interceptor<A extends Annotation> {
        Object intercept(A annotation, Method method, Object[] args, Supplier<Object> next);
    }

    /** 注解类型及其拦截器 */
    final class InterceptorInfo<A extends Annotation> {

        public final Class<A> cls;
        private final Interceptor<A> interceptor;

        public InterceptorInfo(Class<A> cls, Interceptor<A> interceptor) {
            this.cls = cls;
            this.interceptor = interceptor;
        }

        /** 执行拦截器 */
        public Object invoke(Method method, Object[] args, Supplier<Object> next) {
            // Passes the method's own annotation instance, or null when the method is not marked
            // with cls.
            return interceptor.intercept(method.getAnnotation(cls), method, args, next);
        }

    }

}
