/*
 * Checks that TranslateCache finds saved text by key, returns null for unknown keys, and drops
 * records older than a day when it is initialised again.
 */
package com.dc.angry.plugin_t_translate.db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TranslateCacheTest {

    @Test
    public void savedTranslationIsFoundUntilADayOld() {
        TranslateCache cache = TranslateCache.getInstance();
        cache.init(RuntimeEnvironment.getApplication());
        cache.save("md5-new", "你好");
        // The timestamp is two days old: 2 × 24 × 3600 × 1000 = 172,800,000 ms before now.
        cache.database.getDao().insert(new TranslateDao.TranslateRecord("md5-old", "hello",
                System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
        assertEquals("你好", cache.getContent("md5-new"));
        // Before the cache is initialised again the old record is still returned, so the lookup
        // itself does not check age.
        assertEquals("hello", cache.getContent("md5-old"));
        assertNull(cache.getContent("md5-missing"));

        // Opening the cache again drops what is older than a day.
        cache.init(RuntimeEnvironment.getApplication());
        assertEquals("你好", cache.getContent("md5-new"));
        assertNull(cache.getContent("md5-old"));
    }
}
