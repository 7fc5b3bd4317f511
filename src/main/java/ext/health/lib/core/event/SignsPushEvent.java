/*
 * Immutable event wrapping one pushed message string.
 */
package ext.health.lib.core.event;

public class SignsPushEvent {
    private final String message;

    public SignsPushEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
