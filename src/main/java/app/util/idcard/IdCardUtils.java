/*
 * Reads facts out of an 18-character ID number: validity, gender from the 17th character and birth
 * date from characters 7–14. Each reader can first run IdCardValidator, returning 0 or null when
 * the check fails; with validation off the input is used unchecked.
 */
package app.util.idcard;

import android.text.TextUtils;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IdCardUtils {


    /**
     * 验证18位身份证
     *
     * @param idCard 身份证号码
     * @return 验证是否通过
     */
    public static boolean isValid(String idCard) {
        // Null or empty input is rejected here, before verify, which would throw on null.
        if (TextUtils.isEmpty(idCard)) return false;
        IdCardValidator validator = new IdCardValidator();
        return validator.verify(idCard);
    }

    /**
     * 从身份证中获取性别
     *
     * @param idCard   身份证号码
     * @param validate 是否验证身份证
     * @return 结果：1，男；2，女；0，身份证校验未通过
     */
    public static int getGender(String idCard, boolean validate) {
        if (validate) {
            IdCardValidator validator = new IdCardValidator();
            boolean result = validator.verify(idCard);
            if (!result) return 0;
        }
        String genderNum = idCard.substring(16, 17);//第17位：奇数为男，偶数为女
        int resultNum = Integer.parseInt(genderNum) % 2;
        // E.g. '3' gives 3 % 2 = 1, returned as 1; '4' gives 0, returned as 2.
        return resultNum != 0 ? 1 : 2;
    }


    /**
     * 从身份证中获取出生日期
     *
     * @param idCard   身份证号码
     * @param validate 是否验证身份证
     * @return 出生日期，校验未通过或解析失败时为 null
     */
    public static String getBirthday(String idCard, boolean validate) {
        if (validate) {
            IdCardValidator validator = new IdCardValidator();
            boolean result = validator.verify(idCard);
            if (!result) return null;
        }
        // Characters 7–14 are parsed as yyyyMMdd; a parse failure is logged and falls through to
        // the null return.
        String bir = idCard.substring(6, 14);
        //格式化String类型日期数据
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            Date parse = format.parse(bir);
            return DateFormatUtils.formatCalendar(DateFormatUtils.toCalendar(parse), 2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
