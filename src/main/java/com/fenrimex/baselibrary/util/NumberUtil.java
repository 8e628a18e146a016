/*
 * Numeric helpers for display and arithmetic: decimal formatting, conversion of whole hundredths
 * into a decimal string, a pair of coordinate transforms, distance and count labels, and
 * BigDecimal-backed add, sub, mul, div and round. The arithmetic methods pass each double through
 * Double.toString before building a BigDecimal, so they work on the value's short decimal text
 * rather than its exact binary expansion. formatNumberofDistance reuses scaleNumber2,
 * forNumberCount reuses round, and div(v1, v2) delegates to div with DEF_DIV_SCALE.
 */
package com.fenrimex.baselibrary.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtil {
    // 默认除法运算精度
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 保留小数位
     *
     * @param number           数字：double
     * @param afterPointNumber 保留number位小数点
     * @return eg：0.12
     */
    public static String scaleNumber(double number, int afterPointNumber) {
        // A value of 2 builds the pattern "0.00", so 3.14159 gives "3.14". A value of 0 or less
        // builds "0", so no decimal point appears. DecimalFormat rounds HALF_EVEN by default, so
        // 0.125 at two places gives "0.12".
        String firstString = afterPointNumber > 0 ? "0." : "0";//-> "0."，保留整数位的0；不保留小数时没有小数点
        StringBuilder firstStringBuilder = new StringBuilder(firstString);
        for (int i = 0; i < afterPointNumber; i++) {
            firstStringBuilder.append("0");
        }
        firstString = firstStringBuilder.toString();

        DecimalFormat df = new DecimalFormat(firstString);
        return df.format(number);
    }

    /**
     * 方式2
     *
     * @param d        数字：double
     * @param afterPointNumber 最多保留几位小数
     * @return eg：0.12
     */
    public static String scaleNumber1(double d, int afterPointNumber) {
        // Output follows the default locale's separators and grouping; for example, 1234.5678 at 2
        // gives "1,234.57" in an English locale. Trailing zeros are dropped, so 1.5 stays "1.5".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(afterPointNumber);
        return nf.format(d);
    }

    /**
     * 方式3
     *
     * @param v
     * @param scale 针对结果进行格式化 0.01
     * @return
     */
    public static double scaleNumber2(double v, int scale) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds HALF_UP to 2.68 rather
        // than 2.67.
        return BigDecimal.valueOf(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // ↓************************ 分转元 **************************


    /**
     * 转换成元
     *
     * @param money
     * @return
     */
    public static String changeF2Y(String money) {
        // Accepts only an optional minus sign followed by digits, so "1.5", "" and " 12" all
        // throw. More digits than a long can hold pass the pattern, but then Long.valueOf throws
        // NumberFormatException.
        if (!money.matches("\\-?[0-9]+")) {
            throw new IllegalArgumentException("金额格式有误");
        }

        // A whole number divided by 100 has at most two decimals, so setScale(2) never needs to
        // round. For example, "123" gives "1.23", "100" gives "1.00", and "-5" gives "-0.05".
        return BigDecimal.valueOf(Long.valueOf(money)).divide(new BigDecimal(100)).setScale(2).toString();
    }

    /**
     * 转换成元
     *
     * @param money
     * @param scale 0.01
     * @return
     */
    public static String changeF2Y(String money, int scale) {
        if (!money.matches("\\-?[0-9]+")) {
            throw new IllegalArgumentException("金额格式有误");
        }

        // A scale below 2 rounds HALF_UP, so "125" at scale 1 gives "1.3". A scale above 2 pads
        // with zeros.
        return BigDecimal.valueOf(Long.valueOf(money)).divide(new BigDecimal(100)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 伪经度，纬度
     */
    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * double[0]:lat , double[1]:lng
     *
     * @param gg_lat
     * @param gg_lng
     * @return
     */
    public static double[] bd_encrypt(double gg_lat, double gg_lng) {
        double[] latAndLng = new double[2];
        double x = gg_lng, y = gg_lat;
        // Turns (lng, lat) into a polar radius z and angle theta and nudges each by a small sine
        // or cosine term built on x_pi (π·3000/180 ≈ 52.36). It then converts back and shifts lng
        // by 0.0065 and lat by 0.006. The result is returned as [lat, lng], the same order as the
        // parameters.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        latAndLng[0] = bd_lat;
        latAndLng[1] = bd_lng;
        return latAndLng;
    }

    /**
     * double[0]:lat , double[1]:lng
     * 经纬度换算
     *
     * @param bd_lat
     * @param bd_lng
     * @return
     */
    public static double[] bd_decrypt(double bd_lat, double bd_lng) {
        double[] latAndLng = new double[2];
        // Removes the shift first, then subtracts the nudge terms evaluated at the shifted point,
        // so a round trip through bd_encrypt lands close to the starting point but not exactly on
        // it.
        double x = bd_lng - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        latAndLng[0] = gg_lat;
        latAndLng[1] = gg_lng;
        return latAndLng;
    }

    /**
     * 米或km换算
     * <p>
     * 距离换算
     * 小于1000 用米，大于1000用KM，保留1位小数点
     *
     * @param distance
     * @return
     */
    public static String formatNumberofDistance(float distance) {
        // Below 1000 the result is in metres to one decimal; from 1000 up it is in kilometres to
        // two. The number prints through Double.toString, so 523.46f gives "523.5m", 1234 gives
        // "1.23km" and 2000 gives "2.0km".
        if (distance < 1000) {
            return NumberUtil.scaleNumber2(distance, 1) + "m";
        }
        return NumberUtil.scaleNumber2(distance / 1000, 2) + "km";
    }

    /**
     * 将超过1000的阅读量显示成0.3万类型的
     *
     * @param number
     * @return
     */
    public static String forNumberCount(int number) {
        // Only values above 1000 switch units. 1000 stays "1000", 3456 becomes 0.3456 and then
        // "0.3万", and 1001 becomes "0.1万".
        if (number > 1000) {
            return round(number / 10000.0, 1) + "万";
        } else {
            return number + "";
        }
    }

    /**
     * 数量超过limit时在后面加"+"
     *
     * @param number
     * @return
     */
    public static String forNumberCount(int number, int limit) {
        // The number itself is kept, not replaced by limit: 120 with a limit of 99 gives "120+".
        if (number > limit) {
            return number + "+";
        } else {
            return number + "";
        }
    }

    //————————————————————————————————******加减乘除 start******———————————————————————————————
    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        // Double.toString gives the short decimal form, so add(0.1, 0.2) returns 0.3 instead of
        // 0.30000000000000004. A NaN or infinite input makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero divisor makes divide throw ArithmeticException. Otherwise the quotient is rounded
        // HALF_UP at scale digits, so div(1, 3, 2) gives 0.33 and div(2, 3, 2) gives 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale is just a rounding step. round(2.345, 2) gives 2.35,
        // and round(-2.345, 2) gives -2.35 because HALF_UP rounds away from zero.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    //————————————————————————————————******加减乘除 end******———————————————————————————————
}
