/*
 * Unchecked exception base that makes every concrete subclass report a numeric code through
 * getCode.
 */
package app.error;

public abstract class CodedRuntimeException extends RuntimeException {
    public CodedRuntimeException(String msg) {
        super(msg);
    }

    public CodedRuntimeException(Throwable cause) {
        super(cause);
    }

    public abstract int getCode();
}
