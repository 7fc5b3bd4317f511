/*
 * Immutable event carrying one int progress value, set at construction.
 */
package app.event;

public class ProgressEvent {
    private final int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
