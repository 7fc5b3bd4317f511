/*
 * Immutable event carrying one int state, such as 0 or 1.
 */
package core.clinic.base.common.event;

public class MeasureStateEvent {
    private final int state;

    public MeasureStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
