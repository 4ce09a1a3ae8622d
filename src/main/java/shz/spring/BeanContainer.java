/*
 * Keeps the Spring application context in a static field so code outside the container can look up
 * beans by type.
 */
package shz.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/** 容器中的 bean */
public class BeanContainer implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    /** 无则 null */
    public static <T> T get(Class<T> cls) {
        // Works only after Spring has called setApplicationContext on a registered instance.
        return context.getBeanProvider(cls).getIfAvailable();
    }

}
