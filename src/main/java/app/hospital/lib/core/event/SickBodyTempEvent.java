/*
 * Immutable event carrying one body temperature value as a double.
 */
package app.hospital.lib.core.event;

public class SickBodyTempEvent {
    private final double bodyTemp;

    public SickBodyTempEvent(double bodyTemp) {
        this.bodyTemp = bodyTemp;
    }

    public double getBodyTemp() {
        return bodyTemp;
    }
}
