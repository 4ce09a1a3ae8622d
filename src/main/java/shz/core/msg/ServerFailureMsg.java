/*
 * Guard that throws PRException with the given message when a collection is null or empty.
 */
package shz.core.msg;

import java.util.Collection;

import shz.core.PRException;

/** 服务端失败信息 */
public final class ServerFailureMsg {

    /** c 为空时抛出 PRException(msg) */
    public static void requireNonEmpty(Collection<?> c, String msg) {
        if (c == null || c.isEmpty()) throw new PRException(msg);
    }

}
