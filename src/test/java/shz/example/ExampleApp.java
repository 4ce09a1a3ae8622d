/*
 * Sample Spring Boot app wiring both features: Greeter.hello is marked X and Y and gets
 * interceptor beans that wrap the inner result, and Person holds code fields with Translate labels
 * fed by an enum and a dictionary bean. main prints both results, then starts a thread that throws
 * so that uncaught-exception handling can be seen.
 */
package shz.example;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

import shz.core.enums.IEnum;
import shz.spring.AspectAnnotationHandler;
import shz.spring.AspectAnnotationHandler.InterceptorInfo;
import shz.spring.translate.DictDataService;
import shz.spring.translate.Translate;
import shz.spring.translate.TranslateHandler;

@SpringBootApplication
class ExampleApp {

    @Retention(RetentionPolicy.RUNTIME)
    @interface X {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface Y {
    }

    static class Greeter {
        @X
        @Y
        public String hello() {
            return "hello";
        }
    }

    enum Sex implements IEnum<Integer, String> {
        MALE;

        public Integer getCode() {
            // Code 1 matches Person.sex = 1, so sexLabel translates to 男.
            return 1;
        }

        public String getValue() {
            return "男";
        }
    }

    static class Person {
        Integer sex = 1;
        @Translate(field = "sex", enumType = Sex.class)
        String sexLabel;
        String city = "bj";
        /**
         * Looks up "bj" in the "city" dictionary, giving 北京.
         */
        @Translate(field = "city", dictType = "city")
        String cityLabel;
    }

    @Bean
    Greeter greeter() {
        return new Greeter();
    }

    @Bean
    AspectAnnotationHandler aspectAnnotationHandler() {
        // Listed X then Y; the tests expect Y outermost, so hello() becomes "Y(X(hello))".
        return () -> List.of(
                new InterceptorInfo<>(X.class, (x, method, args, next) -> "X(" + next.get() + ")"),
                new InterceptorInfo<>(Y.class, (y, method, args, next) -> "Y(" + next.get() + ")"));
    }

    @Bean
    DictDataService dictDataService() {
        // Only the "city" dictionary has entries; any other type gets an empty map.
        return dictType -> "city".equals(dictType) ? Map.of("bj", "北京") : Map.of();
    }

    public static void main(String[] args) {
        var ctx = SpringApplication.run(ExampleApp.class, args);
        System.out.println("aspect: " + ctx.getBean(Greeter.class).hello());
        Person p = new Person();
        ctx.getBean(TranslateHandler.class).translate(p);
        System.out.println("translate: " + p.sexLabel + " " + p.cityLabel);
        // Throws on its own thread so the exception reaches the thread's uncaught handler instead
        // of main.
        new Thread(() -> {
            throw new IllegalStateException("boom");
        }).start();
    }

}
