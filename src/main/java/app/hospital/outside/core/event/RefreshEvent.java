/*
 * Event with an optional int status; the no-argument constructor leaves it 0.
 */
package app.hospital.outside.core.event;

public class RefreshEvent {
    private int status;

    public RefreshEvent() {
    }

    public RefreshEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
