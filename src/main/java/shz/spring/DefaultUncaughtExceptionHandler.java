/*
 * Thread.UncaughtExceptionHandler that logs the dying thread's name and its error.
 */
package shz.spring;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 记录线程未捕获的异常 */
public class DefaultUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(DefaultUncaughtExceptionHandler.class);

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // With no placeholder left for e, SLF4J logs it as the throwable, stack trace included.
        log.error("线程 {} 未捕获异常", t.getName(), e);
    }

}
