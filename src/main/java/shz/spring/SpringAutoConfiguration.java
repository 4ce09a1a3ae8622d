/*
 * Registers the library's default Spring beans, each kept only when its conditions hold and most
 * only when the application defines no bean of that type. The annotation advice and advisor form a
 * pair: the advisor's pointcut picks methods carrying any registered interceptor annotation. On
 * such a call, the advice builds a chain from the interceptors whose annotation is on that method
 * and ends with the real invocation. Both read the same interceptor list from the
 * AspectAnnotationHandler bean.
 */
package shz.spring;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.aopalliance.aop.Advice;
import org.aopalliance.intercept.MethodInterceptor;
import org.springframework.aop.Advisor;
import org.springframework.aop.aspectj.AspectJExpressionPointcut;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import shz.core.PRException;
import shz.core.api.doc.ApiDocDtoHandler;
import shz.core.msg.ServerFailureMsg;
import shz.spring.api.doc.DefaultApiDocDtoHandler;
import shz.spring.translate.AbstractSchemeHandler;
import shz.spring.translate.DefaultSchemeHandler;
import shz.spring.translate.TranslateHandler;

@Configuration(proxyBeanMethods = false)
class SpringAutoConfiguration {

    @Bean
    BeanContainer beanContainer() {
        return new BeanContainer();
    }

    @Bean
    @ConditionalOnMissingBean(DefaultUncaughtExceptionHandler.class)
    DefaultUncaughtExceptionHandler defaultUncaughtExceptionHandler() {
        // Creating this bean also installs the handler as the JVM-wide default for uncaught
        // exceptions. So an application that supplies its own bean of this type does not get that
        // side effect.
        DefaultUncaughtExceptionHandler eh = new DefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(eh);
        return eh;
    }

    /**
     * This is enabled unless the property handler.aspect is set to something other than true, and
     * only when an AspectAnnotationHandler bean exists.
     */
    @Bean("aspectAnnotationAdvice")
    @ConditionalOnProperty(name = "handler.aspect", havingValue = "true", matchIfMissing = true)
    @ConditionalOnBean(AspectAnnotationHandler.class)
    Advice aspectAnnotationAdvice(AspectAnnotationHandler aspectAnnotationHandler) {
        return (MethodInterceptor) invocation -> {
            List<AspectAnnotationHandler.InterceptorInfo<?>> interceptorInfoList = aspectAnnotationHandler.interceptorInfoList();
            ServerFailureMsg.requireNonEmpty(interceptorInfoList, "注解切面列表为空");
            final Method method = invocation.getMethod();
            final Object[] args = invocation.getArguments();
            // The innermost step runs the real method. Any Throwable it throws, checked ones
            // included, is wrapped by PRException.of so the call fits Supplier.
            final AtomicReference<Supplier<Object>> supplier = new AtomicReference<>(() -> {
                try {
                    return invocation.proceed();
                } catch (Throwable t) {
                    throw PRException.of(t);
                }
            });
            // Each matching interceptor wraps the chain built so far, so the last matching entry
            // in the list runs first. For list [A, B] with both annotations present, B runs
            // outermost, then A, then the method.
            for (AspectAnnotationHandler.InterceptorInfo<?> interceptorInfo : interceptorInfoList) {
                // Entries whose annotation is absent from this method are left out of its chain.
                if (method.getAnnotation(interceptorInfo.cls) == null) continue;
                // wrap the previous supplier so each interceptor proceeds to the next one
                final Supplier<Object> next = supplier.get();
                supplier.set(() -> interceptorInfo.invoke(method, args, next));
            }
            return supplier.get().get();
        };
    }

    @Bean("aspectAnnotationAdvisor")
    @ConditionalOnBean(name = "aspectAnnotationAdvice")
    Advisor aspectAnnotationAdvisor(AspectAnnotationHandler aspectAnnotationHandler,
                                    @Qualifier("aspectAnnotationAdvice")
                                    Advice aspectAnnotationAdvice) {
        AspectJExpressionPointcut pointcut = new AspectJExpressionPointcut();
        // The pointcut is one OR of annotation matches, one per interceptor, for example
        // "@annotation(x.Log) || @annotation(x.Lock)" for two entries.
        String expression =
                aspectAnnotationHandler.interceptorInfoList().stream()
                        .map(interceptorInfo -> "@annotation(" + interceptorInfo.cls.getTypeName() + ")")
                        .collect(Collectors.joining(" || "));
        pointcut.setExpression(expression);
        return new DefaultPointcutAdvisor(pointcut, aspectAnnotationAdvice);
    }

    @Bean
    @ConditionalOnMissingBean(AbstractSchemeHandler.class)
    DefaultSchemeHandler defaultSchemeHandler() {
        return new DefaultSchemeHandler();
    }

    @Bean
    @ConditionalOnBean(AbstractSchemeHandler.class)
    @ConditionalOnMissingBean(TranslateHandler.class)
    <A extends Annotation> TranslateHandler<A> translateHandler(AbstractSchemeHandler<A> schemeHandler) {
        return new TranslateHandler<>(schemeHandler);
    }

    @Bean
    @ConditionalOnMissingBean(ApiDocDtoHandler.class)
    ApiDocDtoHandler apiDocDtoHandler() {
        return new DefaultApiDocDtoHandler();
    }

}
