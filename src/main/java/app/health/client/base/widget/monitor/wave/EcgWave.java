/*
 * Specialises HrWave for ECG traces. Speed sets the pixel step between points, and Gain sets the
 * vertical scale factor; each setter calls changed() so the view redraws.
 */
package app.health.client.base.widget.monitor.wave;

/**
 * 心电波形：走纸速度改变点距（25mm/s 为 1 像素），增益改变纵向放大（10mm/mV 为铺满）。
 */
public class EcgWave extends HrWave {

    public enum Speed {
        VAL_12_5MM_PER_SEC("12.5mm/s", 12.5f),
        VAL_25MM_PER_SEC("25mm/s", 25f),
        VAL_50MM_PER_SEC("50mm/s", 50f);
        public final String label;
        public final float value;

        Speed(String label, float value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }
    }

    public enum Gain {
        VAL_5MM_PER_MV("5mm/mV", 5f),
        VAL_10MM_PER_MV("10mm/mV", 10f),
        VAL_20MM_PER_MV("20mm/mV", 20f);
        public final String label;
        public final float value;

        Gain(String label, float value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }
    }

    public Gain gain = Gain.VAL_10MM_PER_MV;

    public EcgWave() {
        super(1f);
    }

    public void setSpeed(Speed speed) {
        // The step is relative to 25 mm/s: 12.5 gives 0.5 px, 25 gives 1 px and 50 gives 2 px
        // between points.
        step = speed.value / 25f;
        changed();
    }

    public void setGain(Gain gain) {
        this.gain = gain;
        changed();
    }

    @Override
    public float scale() {
        // The gain is relative to 10 mm/mV: 5 gives 0.5 and halves the fitted height, and 20 gives
        // 2 and doubles it.
        return gain.value / 10f;
    }
}
