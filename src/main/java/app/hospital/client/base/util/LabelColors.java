package app.hospital.client.base.util;

/**
 * Names and colours of the management labels (红标 level 1, 黄标 2, 绿标 3) and appointment codes.
 * Colours are colour resource ids.
 */
public class LabelColors {

    /** Colour of a tag name such as "红标". */
    public static int getColor(String tagName) {
        return colorOf(tagName);
    }

    /** Background of a status text such as "红标-1周". */
    public static int getBackgroundRes(String status) {
        return colorOf(status);
    }

    public static String getLevelName(int level) {
        switch (level) {
            case 1: return "红标";
            case 2: return "黄标";
            case 3: return "绿标";
            default: return "未定标";
        }
    }

    /** Who made the appointment: "1" the member, "2" family; other codes as they are. */
    public static String getSourceName(String source) {
        if ("1".equals(source)) return "本人";
        if ("2".equals(source)) return "家属";
        return source == null ? "" : source;
    }

    public static String getStatusName(int status) {
        switch (status) {
            case 0: return "待处理";
            case 1: return "已处理";
            default: return "已取消";
        }
    }

    private static int colorOf(String text) {
        if (text != null) {
            if (text.startsWith("红")) return android.R.color.holo_red_light;
            if (text.startsWith("黄")) return android.R.color.holo_orange_light;
            if (text.startsWith("绿")) return android.R.color.holo_green_light;
        }
        return android.R.color.darker_gray;
    }
}
