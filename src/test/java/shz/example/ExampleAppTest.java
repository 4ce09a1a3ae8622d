/*
 * Integration tests that start contexts with ApplicationContextRunner: app loads ExampleApp with
 * its beans, while bare enables only auto-configuration plus a Greeter. bare shows what the
 * library provides when the application supplies no interceptors or dictionary. Helpers fetch
 * beans and run the greeting or the translation against a given context.
 */
package shz.example;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ApplicationContext;

import shz.core.PRException;
import shz.core.api.doc.ApiDocDtoHandler;
import shz.example.ExampleApp.*;
import shz.spring.*;
import shz.spring.api.doc.DefaultApiDocDtoHandler;
import shz.spring.translate.*;

import static org.assertj.core.api.Assertions.*;

@ExtendWith(OutputCaptureExtension.class)
class ExampleAppTest {

    final ApplicationContextRunner app = new ApplicationContextRunner().withUserConfiguration(ExampleApp.class);
    final ApplicationContextRunner bare = new ApplicationContextRunner().withUserConfiguration(Bare.class).withBean(Greeter.class);

    @EnableAutoConfiguration
    static class Bare {
    }

    /**
     * Translates in place and returns the same object for use in assertions.
     */
    static <T> T translate(ApplicationContext ctx, T obj) {
        ctx.getBean(TranslateHandler.class).translate(obj);
        return obj;
    }

    static String hello(ApplicationContext ctx) {
        return ctx.getBean(Greeter.class).hello();
    }

    @Test
    void defaultBeansAndUncaughtException(CapturedOutput out) {
        app.run(ctx -> {
            assertThat(ctx).hasSingleBean(DefaultApiDocDtoHandler.class);
            Thread t = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            t.start();
            // join lets the thread's uncaught handler finish before the captured output is
            // checked.
            t.join();
            assertThat(out.getOut()).contains("boom");
        });
    }

    @Test
    void appBeansReplaceDefaults() {
        // Application-supplied beans must displace the defaults: no DefaultApiDocDtoHandler
        // remains and exactly one scheme handler is left.
        app.withBean(ApiDocDtoHandler.class, () -> new ApiDocDtoHandler() {})
                .withBean(AbstractSchemeHandler.class, () -> new DefaultSchemeHandler() {})
                .run(ctx -> assertThat(ctx).doesNotHaveBean(DefaultApiDocDtoHandler.class)
                        .hasSingleBean(AbstractSchemeHandler.class));
    }

    @Test
    void aspect() {
        app.run(ctx -> assertThat(hello(ctx)).isEqualTo("Y(X(hello))"));
    }

    @Test
    void aspectOffOrEmpty() {
        // With handler.aspect=false the annotations are ignored and the plain result comes back.
        app.withPropertyValues("handler.aspect=false").run(ctx -> assertThat(hello(ctx)).isEqualTo("hello"));
        // A mutable copy of the sample interceptors, cleared after startup; the expected
        // PRException shows the list is meant to be read on each call, not captured at startup.
        var list = new ArrayList<>(new ExampleApp().aspectAnnotationHandler().interceptorInfoList());
        bare.withBean(AspectAnnotationHandler.class, () -> () -> list).run(ctx -> {
            list.clear();
            assertThatThrownBy(() -> hello(ctx)).isInstanceOf(PRException.class).hasMessage("注解切面列表为空");
        });
    }

    @Test
    void translate() {
        app.run(ctx -> {
            Person p = translate(ctx, new Person());
            // Enum code 1 gives 男 and dictionary code "bj" gives 北京.
            assertThat(p.sexLabel + p.cityLabel).isEqualTo("男北京");
        });
    }

    @Test
    void withoutAppBeans() {
        bare.run(ctx -> {
            assertThat(hello(ctx)).isEqualTo("hello");
            // Without the app's dictionary bean, the city code finds no label.
            assertThat(translate(ctx, new Person()).cityLabel).isNull();
        });
    }

}
