/*
 * Stores a systolic/diastolic pair plus a free-text note and classifies the pair into low, normal
 * or grade one to three high pressure; the note plays no part in the classification.
 */
package app.model.health;

/**
 * 血压
 * <p>
 * 范围包括前不包括后，例如 90<= systolic < 100
 */

public class BloodPressure {
    public String note;
    public int systolic;//收缩压
    public int diastolic;//舒张压

    public String getNote() {
        return note;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public String describePressure() {
        // 低血压：收缩压＜90mmHg，或收缩压＜140mmHg 且舒张压＜60mmHg
        // 正常血压：收缩压＜140mmHg，同时 60mmHg≤舒张压＜90mmHg
        // 高血压：其余情况按收缩压或舒张压分为一、二、三级
        if (systolic < 90) {
            return "低血压";
        } else if (systolic < 140) {
            if (diastolic < 60) {
                return "低血压";
            } else if (diastolic < 90) {
                return "血压正常,继续保持";
            } else if (diastolic < 100) {
                return "一级高血压";
            } else if (diastolic < 110) {
                return "二级高血压";
            } else {
                return "三级高血压";
            }
        } else if (systolic < 160) {
            return "一级高血压";
        } else if (systolic < 180) {
            return"二级高血压";
        } else {
            return"三级高血压";
        }
    }

    public int getSystolic() {
        return systolic;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }
}
