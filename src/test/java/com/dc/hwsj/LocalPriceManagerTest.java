package com.dc.hwsj;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class LocalPriceManagerTest {

    /**
     * The store's micro amounts become prices with two decimals, rounded half up, a '.' whatever
     * the device's language and no grouping; what can't be read is "0".
     */
    @Test
    public void microAmountsBecomeTwoDecimalPrices() throws Exception {
        Method format = LocalPriceManager.class.getDeclaredMethod("microAmount2Amount", String.class);
        format.setAccessible(true);
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            LocalPriceManager prices = LocalPriceManager.shared();
            assertEquals("1.99", format.invoke(prices, "1990000"));
            assertEquals("0.13", format.invoke(prices, "125000"));
            assertEquals("12345.60", format.invoke(prices, "12345600000"));
            assertEquals("0", format.invoke(prices, ""));
            assertEquals("0", format.invoke(prices, "n/a"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
