package com.dc.angry.utils.common;

import android.text.TextUtils;

import com.dc.angry.base.arch.tuple.Tuple2;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class PriceUtil {

    private static final String zero = "0.00";

    /**
     * Prefers the raw pair. If amountRaw parses as a float, it returns that value with
     * zeroAmountRaw; otherwise it returns amount with zeroAmount. For example, "9.9" gives (9.9,
     * zeroAmountRaw), while null or "abc" gives (amount, zeroAmount).
     */
    public static Tuple2<Float, String> amount(float amount, String amountRaw, String zeroAmount, String zeroAmountRaw) {
        try {
            return new Tuple2<>(Float.parseFloat(amountRaw), zeroAmountRaw);
        } catch (Exception e) {
            return new Tuple2<>(amount, zeroAmount);
        }
    }

    /**
     * Returns i minus o, clamped at "0.00" when i is below o. For example, "10" and "3.456" give
     * 6.544, formatted as "6.54".
     */
    public static String compare(String i, String o) {
        double i1 = toDouble(i);
        double o1 = toDouble(o);

        if (i1 < o1) {
            return zero;
        }

        return price(i1 - o1);
    }

    public static String multiplePrice(double price, int count) {
        return price(price * count);
    }

    public static String price(double price) {
        return price(2, price);
    }

    public static String rate(String i, String o) {
        double i1 = toDouble(i);
        double o1 = toDouble(o);

        // A zero i is rejected before the division. Both rejected cases return "0.00" with no
        // percent sign.
        if (i1 < o1 || i1 == 0) {
            return zero;
        }

        // Example: i=80 and o=60 give (80-60)/80 = 0.25, which becomes "25.00%".
        double t = (i1 - o1) / i1;
        return price(t * 100) + "%";
    }

    /**
     * Any parse failure, null included, yields 0.0, so callers cannot tell bad input from a real
     * zero.
     */
    private static Double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Throwable e) {

        }

        return 0.0;
    }

    public static String multiplePrice(String price, int count) {
        try {
            return price(Double.parseDouble(price) * count);
        } catch (Throwable throwable) {

        }
        return zero;
    }

    public static String price(int decimal, double price) {
        // Locale.CHINA fixes '.' as the decimal separator whatever the device locale is. Equal
        // minimum and maximum fraction digits pad and round, so price(2, 5) gives "5.00" and
        // price(2, 0.125) gives "0.13".
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
        df.setMaximumFractionDigits(decimal);
        df.setMinimumFractionDigits(decimal);
        df.setGroupingUsed(false);
        df.setRoundingMode(RoundingMode.HALF_UP);

        return df.format(price);
    }

    public static String price(String price) {
        // Null or empty text returns "0.00" without parsing.
        if (TextUtils.isEmpty(price)) {
            return zero;
        }

        return price(toDouble(price));
    }
}
