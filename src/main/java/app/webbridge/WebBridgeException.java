package app.webbridge;

/**
 * Carries a code, a message and details. It extends Throwable directly, so a catch of Exception
 * does not catch it.
 */
public final class WebBridgeException extends Throwable {
    public final String code;
    public final String details;
    public final String message;

    public WebBridgeException(String code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    /**
     * Returns the stored message, which can be null.
     */
    @Override
    public final String getMessage() {
        return this.message;
    }
}
