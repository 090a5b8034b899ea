package com.dc.angry.plugin_ad;

import com.dc.angry.api.service.external.IAdManagerService;
import com.dc.angry.api.service.external.IAdService;
import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The rules of a group's ad cache (AdInnerService) over the platforms' ad managers that the SDK
 * started, here answering as each test sets them: the retry of a failed load and the expiry sweep.
 */
@RunWith(RobolectricTestRunner.class)
public class AdInnerServiceTest {

    /** A platform's ad manager: each load is recorded and filled as fills says; ready while ready says. */
    private static class Platform implements IAdManagerService {
        final String name;
        final List<String> loads;
        boolean fills;
        boolean ready;

        Platform(String name, List<String> loads) {
            this.name = name;
            this.loads = loads;
        }

        @Override
        public ITask<AdLoadResult> load(String adId, int timeout) {
            loads.add(name);
            ready = fills;
            return Tasker.success(fills ? new AdLoadResult(true, -1, "") : new AdLoadResult(false, 3, "NO_FILL"));
        }

        @Override
        public boolean getStatus(String adId) {
            return ready;
        }

        @Override
        public String create(String appId) {
            return name + "-ref";
        }

        @Override
        public String createWithType(String appId, String adType) {
            return create(appId);
        }

        @Override
        public void destroy(String adId) {
        }

        @Override
        public void setEvent(String adId, Map<String, Object> params) {
        }

        @Override
        public void setRegulationsStatus(boolean isCOPPAUnderAge, boolean isUserInGDPR, boolean hasUserConsent) {
        }

        @Override
        public ITask<AngryVoid> show(String adId) {
            return Tasker.success(null);
        }
    }

    private final List<String> loads = new ArrayList<>();
    private final Platform google = new Platform("google", loads);
    private final Platform tradplus = new Platform("tradplus", loads);

    private AdInnerService group() {
        AdInnerService service = new AdInnerService("NoGroup", List.of(
                new IAdService.AdElement("NoGroup", "google", "REWARD", "unit-google", ""),
                new IAdService.AdElement("NoGroup", "tradplus", "REWARD", "unit-tradplus", "")));
        service.managersByPlatform.put("google", google);
        service.managersByPlatform.put("tradplus", tradplus);
        return service;
    }

    /** A load that no ad fills is tried again after 20 s on the next platform, wrapping round, until one fills and is cached. */
    @Test
    public void aFailedLoadIsRetriedOnTheNextPlatformAfter20Seconds() {
        AdInnerService service = group();
        List<Map<String, Integer>> status = new ArrayList<>();
        service.registerStatusListener(status::add);

        service.load(1, true, true);
        ShadowLooper.idleMainLooper(AdInnerService.RETRY_DELAY_MS - 1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("google"), loads);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("google", "tradplus"), loads);
        google.fills = true;
        ShadowLooper.idleMainLooper(AdInnerService.RETRY_DELAY_MS, TimeUnit.MILLISECONDS);

        assertEquals(List.of("google", "tradplus", "google"), loads);
        assertEquals(Map.of("google", 1), status.get(status.size() - 1));
        ShadowLooper.idleMainLooper(AdInnerService.RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
        assertEquals(3, loads.size());
    }

    /** The sweep drops a cached ad that its platform no longer reports ready, reports it, and loads another. */
    @Test
    public void anExpiredAdIsDroppedAndReplaced() {
        AdInnerService service = group();
        List<Map<String, Integer>> status = new ArrayList<>();
        service.registerStatusListener(status::add);
        google.fills = true;
        service.load(1, true, true);
        assertEquals(Map.of("google", 1), status.get(status.size() - 1));

        google.ready = false;
        service.checkExpiredTask.run();

        assertEquals(Map.of("google", 1), status.get(status.size() - 1));
        assertEquals(List.of("google", "google"), loads);
        assertEquals(1, service.cachedAds.size());
    }
}
