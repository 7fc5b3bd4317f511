/*
 * Checks an 18-character ID number: the first 17 characters must be digits, their weighted sum
 * modulo 11 picks the expected check character, and verify compares it with the last character
 * ignoring case, calling isNumeric, toIntArray, weightedSum and checkCodeOf in that order.
 */
package app.util.idcard;

public class IdCardValidator {

    /**
     * One weight per position of the first 17 digits; weightedSum requires an array of exactly
     * this length.
     */
    public int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public IdCardValidator() {
    }

    /**
     * 校验是否为数字
     *
     * @param param 校验参数
     * @return 是否为数字
     */
    public boolean isNumeric(String param) {
        if (param == null || "".equals(param)) {
            return false;
        }
        // Anchored and matched against the whole string, so only 0–9 pass; verify relies on this
        // before toIntArray parses each char.
        return param.matches("^[0-9]*$");
    }

    /**
     * 仅验证18位身份证
     *
     * @param idCardNumber 身份证号码
     * @return 是否通过校验
     */
    public boolean verify(String idCardNumber) {
        if (idCardNumber.length() != 18) return false;     //判断这串id有多少位
        String idCard17Code = idCardNumber.substring(0, 17);     //1-17位全截出来
        String idCard18Code = idCardNumber.substring(17, 18);    //18位 即最后一位为校验数字
        if (isNumeric(idCard17Code)) {      //判断1-17上是否为有效数字
            char[] c = idCard17Code.toCharArray();      //把1-17上的数变成char[] 有17位长度了
            if (c != null) {
                int[] in = new int[idCard17Code.length()];      //拿到长度
                // Example: seventeen 1s sum to the weights' total, 100; 100 % 11 = 1, so the
                // expected check character is 0 and 111111111111111110 passes.
                int result = weightedSum(toIntArray(c));         //计算  我们用变量result 基的到结果
                String idCard18Last = checkCodeOf(result);      // 因为这个规则，用这个result得到结果多次会出现有X,
                // 所以我们用String 类型
                if (idCard18Last == null) return false;
                // Case-insensitive so a final 'X' matches the lowercase 'x' from checkCodeOf.
                if (!idCard18Code.equalsIgnoreCase(idCard18Last))       //验证，如果result最后得到的数的等于输入的，即正确
                    // 否，失败
                    return false;
            }
            return true;
        }
        return false;
    }

    public int weightedSum(int[] idArray) {   //计算加权和
        // Length mismatch yields 0; verify always passes 17 entries, so it never triggers there.
        if (WEIGHTS.length != idArray.length) return 0;
        int sum = 0;
        // The inner loop only acts when k equals i, so each digit is multiplied by its
        // same-position weight exactly once.
        for (int i = 0; i < idArray.length; i++) {
            for (int k = 0; k < WEIGHTS.length; k++) {
                if (i == k) {
                    sum += idArray[i] * WEIGHTS[k];
                }
            }
        }
        return sum;
    }

    /**
     * 计算规则是按17个权重*身份证的Id上1-17个数字 ，对应的每个数字相乘，然后相加得到result
     * 然后用 result%11 得到余数 得到0，1，2，3，4，5，6，7，8，9，10 这些值就知道了校验码了
     * 最终的对应的校验码 1，0，X，9，8，7，6，5，4，3，2
     * 例如   我们得到余下有 0，1，2，3，4，5，6，7，8，9，10
     * 校验码得是               1，0，X，9，8，7，6，5，4，3，2
     */
    public String checkCodeOf(int result) {
        String checkCode = null;  //换成字符串
        // Non-negative sums give remainders 0–10, all mapped; a negative sum keeps its sign under
        // % and returns null.
        switch (result % 11) {
            case 0:
                checkCode = "1";
                break;
            case 1:
                checkCode = "0";
                break;
            case 2:
                checkCode = "x";
                break;
            case 3:
                checkCode = "9";
                break;
            case 4:
                checkCode = "8";
                break;
            case 5:
                checkCode = "7";
                break;
            case 6:
                checkCode = "6";
                break;
            case 7:
                checkCode = "5";
                break;
            case 8:
                checkCode = "4";
                break;
            case 9:
                checkCode = "3";
                break;
            case 10:
                checkCode = "2";
                break;
            default:
                break;
        }
        return checkCode;
    }

    public int[] toIntArray(char[] variable) throws NumberFormatException {   //把得到的数从char []变成整型
        int[] result = new int[variable.length];
        int k = 0;
        for (char c : variable) {
            result[k] = Integer.parseInt(String.valueOf(c));
            k++;
        }
        return result;
    }

}
