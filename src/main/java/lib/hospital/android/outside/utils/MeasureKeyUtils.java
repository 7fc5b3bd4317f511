package lib.hospital.android.outside.utils;

import android.text.InputType;

/**
 * Names with units and input types of the measurement keys (MeasureLabel.configKey parts).
 */
public class MeasureKeyUtils {

    /** "体温(℃)" for "temp"; an unknown key is shown as it is. */
    public static String getKeyName(String key) {
        if (key == null) return "";
        switch (key) {
            case "temp": return "体温(℃)";
            case "heartRate": return "心率(次/分)";
            case "sbp": return "收缩压(mmHg)";
            case "dbp": return "舒张压(mmHg)";
            case "breathRate": return "呼吸(次/分)";
            case "bloodSugar": return "空腹血糖(mmol/L)";
            case "bloodSugarAfter": return "餐后血糖(mmol/L)";
            case "bloodOxygen": return "血氧饱和度(%)";
            default: return key;
        }
    }

    /** Temperature and blood sugar take decimals, other keys whole numbers; no key (a custom indicator) takes text. */
    public static int getInputType(String key) {
        if (key == null || key.isEmpty()) return InputType.TYPE_CLASS_TEXT;
        switch (key) {
            case "temp":
            case "bloodSugar":
            case "bloodSugarAfter":
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            default:
                return InputType.TYPE_CLASS_NUMBER;
        }
    }
}
