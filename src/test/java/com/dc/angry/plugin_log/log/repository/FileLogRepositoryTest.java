package com.dc.angry.plugin_log.log.repository;

import com.alibaba.fastjson.JSON;
import com.dc.angry.utils.common.CachePathUtils;
import com.dc.angry.utils.common.DateUtil;
import com.dc.angry.utils.common.FileIOUtils;
import com.dc.angry.utils.common.Utils;
import com.dc.ee.mtaihang.TaiHangLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static com.dc.angry.plugin_log.log.repository.DbLogRepositoryTest.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FileLogRepositoryTest {

    /** A line that would take the day's file past 2 MiB moves it to a ".cache" file; the next line starts the day's file again. */
    @Test
    public void aLinePastTheSizeLimitRotatesTheDaysFile() throws Exception {
        // As in a new process, the native writer opens this application's log folder.
        Utils.init(RuntimeEnvironment.getApplication());
        Field initialized = TaiHangLog.class.getDeclaredField("initNativeLibOk");
        initialized.setAccessible(true);
        initialized.set(TaiHangLog.getInstance(), false);
        FileLogRepository<String> repository = new FileLogRepository<>("rules", String.class);
        String first = "a".repeat(1_500_000);
        String second = "b".repeat(600_000);
        await(repository.put(first));
        await(repository.put(second));

        File day = new File(CachePathUtils.getCacheDirPath("Log", true), "rules-" + DateUtil.date("yyyy_MM_dd"));
        File[] rotated = day.getParentFile().listFiles((dir, name) -> name.startsWith(day.getName() + "-") && name.endsWith(".cache"));
        assertEquals(1, rotated.length);
        assertEquals(List.of(JSON.toJSONString(first)), FileIOUtils.readFile2List(rotated[0]));
        assertEquals(List.of(JSON.toJSONString(second)), FileIOUtils.readFile2List(day));
    }
}
