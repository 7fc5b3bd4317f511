/*
 * Stores an oxygen reading and maps it to an advice message by fixed thresholds; describeOxygen
 * ignores the separate advice field.
 */
package app.model.health;

/**
 * 血氧
 *
 */

public class BloodOxygen {
    public int oxygen;
    public String advice;

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public String describeOxygen() {
        // Bands are ≤89, 90–94, 95–97, 98–100 and above 100; 96 gets the third message.
        if (oxygen <= 89) {
            return "血氧远低于正在值，建议就医";
        } else if (oxygen <= 94) {
            return"血氧有点低，注意观察";
        } else if (oxygen <= 97) {
            return"血氧稍低于正常值，请多锻炼";
        } else if (oxygen <= 100) {
            return "你很健康，请保持";
        } else {
            return "您已超神，太牛逼了";
        }
    }

    public int getOxygen() {
        return oxygen;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }
}
