/*
 * Holds a heart rate and maps it to advice; describeHeartRate ignores the advice field.
 */
package app.model.health;

/**
 * 心率说明
 *
 */
public class HeartRate {
    public int heartRate;
    public String advice;

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
    public int getHeartRate() {
        return heartRate;
    }

    public String describeHeartRate() {
        if (heartRate < 40) {
            return "窦性心动过缓，建议就医";
        } else if (heartRate < 60) {
            return "窦性心动过缓，请健康作息";
        } else if (heartRate > 100) {
            return "窦性心动过速,请健康作息";
        }
        return "心率正常,继续保持";
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }
}
