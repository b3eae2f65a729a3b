package exceptions;

/**
 * An unchecked wrapper of a start-up failure.
 */
public final class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
