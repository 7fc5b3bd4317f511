/*
 * Immutable event carrying one target id string, set at construction.
 */
package app.hospital.client.base.event;

public class TargetIdEvent {
    private final String targetId;

    public TargetIdEvent(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
