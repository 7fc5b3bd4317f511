/*
 * Immutable event naming a consultation target and whether it ended, both fixed in the
 * constructor.
 */
package ext.app.module.main.event;

/** The consultation with targetId was left (ended true). */
public class ConsultStateEvent {
    private final String targetId;
    private final boolean ended;

    public ConsultStateEvent(String targetId, boolean ended) {
        this.targetId = targetId;
        this.ended = ended;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isEnded() {
        return ended;
    }
}
