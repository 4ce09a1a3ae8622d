package shz.core;

/** 工具方法 */
public final class Help {

    /** null 时为 null */
    public static String toString(Object obj) {
        return obj == null ? null : obj.toString();
    }

}
