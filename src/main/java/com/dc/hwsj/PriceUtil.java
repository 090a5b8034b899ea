/*
 * Formats prices as fixed-decimal strings and does simple price arithmetic on string inputs. Every
 * public method ends in price(int, double), which rounds half up to a fixed number of decimals
 * with no grouping. Bad input turns into 0 or the string "0.00" instead of throwing.
 */
package com.dc.hwsj;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class PriceUtil {

    public static final String zero = "0.00";

    public static String price(double price) {
        return price(2, price);
    }

    public static String price(int length, double price) {
        // Locale.CHINA gives a dot as the decimal separator. With length 3, for example, 1.5
        // formats as "1.500".
        DecimalFormat instance = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        instance.setMaximumFractionDigits(length);
        instance.setMinimumFractionDigits(length);
        instance.setGroupingUsed(false);
        instance.setRoundingMode(RoundingMode.HALF_UP);
        return instance.format(price);
    }

    public static String price(String price) {
        // TextUtils.isEmpty is true for null or a zero-length string, and both return "0.00".
        if (TextUtils.isEmpty(price)) {
            return zero;
        }
        return price(toDouble(price).doubleValue());
    }

    private static Double toDouble(String s) {
        double r;
        // Catching Throwable also covers the NullPointerException that parseDouble throws for
        // null, so null and unparseable text both become 0.
        try {
            r = Double.parseDouble(s);
        } catch (Throwable t) {
            r = 0;
        }
        return Double.valueOf(r);
    }

    public static String multiplePrice(double price, int count) {
        return price(price * count);
    }

    public static String multiplePrice(String price, int count) {
        double r;
        // Unlike price(String), an unparseable string returns "0.00" directly instead of being
        // treated as 0.
        try {
            r = Double.parseDouble(price);
        } catch (Throwable t) {
            return zero;
        }
        try {
            return price(r * count);
        } catch (Throwable t) {
            return zero;
        }
    }

    public static String compare(String price1, String price2) {
        double p1 = toDouble(price1).doubleValue();
        double p2 = toDouble(price2).doubleValue();
        // Never returns a negative difference: compare("4","10") gives "0.00", while
        // compare("10","4") gives "6.00".
        if (p1 < p2) {
            return zero;
        }
        return price(p1 - p2);
    }

    public static String rate(String price1, String price2) {
        double p1 = toDouble(price1).doubleValue();
        double p2 = toDouble(price2).doubleValue();
        // A zero or smaller p1 returns "0.00" without the percent sign; otherwise, for example,
        // rate("10","8") gives (10-8)/10*100 = 20, formatted as "20.00%".
        if (p1 < p2 || p1 == 0) {
            return zero;
        }
        return price((p1 - p2) / p1 * 100) + '%';
    }

}
