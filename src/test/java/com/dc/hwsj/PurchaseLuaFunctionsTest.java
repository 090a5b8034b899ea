package com.dc.hwsj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PurchaseLuaFunctionsTest {

    /**
     * The store knows no product: iabList answers 1 with no prices, pay answers the helper's
     * ITEM_UNAVAILABLE (4) for its iapId, and query finds no purchase and echoes each call's own payload.
     */
    @Test
    public void anUnknownProductIsNeitherPricedNorSoldAndQueryEchoesThePayload() throws Exception {
        LuaShell shell = LuaShell.start();

        assertEquals("1 {}", shell.run("liblua.iabList('gems_100,gems_500', function(r) answer = r.statusCode .. ' ' .. r.list end)"));
        assertEquals("4 gems_100", shell.run("liblua.pay('gems_100', '{\"orderId\":\"o1\"}', function(r) answer = r.statusCode .. ' ' .. r.iapId end)"));
        assertEquals("1 role-7 gems_500", shell.run("liblua.query('gems_500', 'role-7', function(r) answer = r.statusCode .. ' ' .. r.productId .. ' ' .. r.iapId end)"));
        assertEquals("role-7 gems_500", shell.run("liblua.query('gems_500', 'role-7', function(r) first = r.productId .. ' ' .. r.iapId end) "
                + "liblua.query('gems_100', 'role-8', function(r) answer = first end)"));
    }
}
