/*
 * Unchecked exception made from a message, or through of from a cause, where an existing
 * PRException comes back as is rather than wrapped again.
 */
package shz.core;

/** 运行时异常 */
public class PRException extends RuntimeException {

    public PRException(String message) {
        super(message);
    }

    private PRException(Throwable cause) {
        super(cause);
    }

    /** t 已是 PRException 时原样返回 */
    public static PRException of(Throwable t) {
        return t instanceof PRException e ? e : new PRException(t);
    }

}
