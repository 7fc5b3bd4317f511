/*
 * Stores a temperature and maps it to advice text; describeTemperature ignores the advice field.
 */
package app.model.health;

public class BodyTemperature {
    public double temperature;
    public String advice;

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public String describeTemperature() {
        // Under 36 is reported as invalid; 37.3 is still normal, 37.4 low fever, and NaN fails
        // every test, reaching the last message.
        if (temperature < 36) {
            return "无效测量值";
        } else if (temperature <= 37.3) {
            return "您的体温属正常范围";
        } else if (temperature < 38.1) {
            return "您的体温属于低热，建议就医";
        } else if (temperature < 39) {
            return "您的体温属于中度发热，强烈建议就医";
        }
        return "您的体温属于高度发热，请立即就医";
    }

    public double getTemperature() {
        return temperature;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }
}
