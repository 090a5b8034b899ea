/*
 * Checks that the purchase database keeps one row per order id and removes it on delete: an order
 * is inserted twice with a changed pay type, read back field by field, then deleted.
 */
package com.dc.angry.abstraction.abs.db;

import com.dc.angry.api.bean.service.pay.data.PayOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDatabaseTest {

    @Test
    public void orderIsKeptUntilDeleted() {
        // initApplication has to run before getInstance hands out the database and its DAO.
        PurchaseDatabase.initApplication(RuntimeEnvironment.getApplication());
        PayOrderInfoDao dao = PurchaseDatabase.getInstance().getOrderInfoDao();
        // The assertions below read these arguments back as order id, sandbox flag, subscribe
        // status, amount and, last, the local-config price flag.
        PayOrderInfo order = new PayOrderInfo("GPA.1234", true, 1, 4.99f, "USD", false);
        order.setProductId("gem_100");
        dao.insertOrderInfo(order);
        // The same order id replaces the stored row.
        order.setPayType("plugin_p_google_6");
        dao.insertOrderInfo(order);

        List<PayOrderInfo> stored = dao.getOrderInfos();
        // One row, holding the later pay type, shows the second insert replaced the first instead
        // of adding a row.
        assertEquals(1, stored.size());
        PayOrderInfo read = stored.get(0);
        assertEquals("GPA.1234", read.getOrderId());
        assertTrue(read.getIsSandBoxPay());
        assertFalse(read.isPriceFromLocalConfig());
        assertEquals(1, read.getSubscribeStatus());
        // A delta of 0 demands the float come back exactly as it was stored.
        assertEquals(4.99f, read.getPayAmount(), 0f);
        assertEquals("gem_100", read.getProductId());
        assertEquals("plugin_p_google_6", read.getPayType());

        // The row as read back is what gets deleted, and the table is empty afterwards.
        dao.delete(read);
        assertTrue(dao.getOrderInfos().isEmpty());
    }
}
