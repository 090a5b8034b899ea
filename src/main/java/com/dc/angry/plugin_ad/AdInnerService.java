/*
 * Keeps a pool of preloaded ads for one named service, split between PLATFORM_DIANCHU elements and
 * elements of other platforms, each served by an injected IAdManagerService looked up by its
 * platform string. load or startPreload set the requested count and each manager's regulation
 * flags, then preloadDcAd and preloadThirdAd start loads; loadDcAd and loadThirdAd retry failed
 * loads after RETRY_DELAY_MS, and successful loads append (element, ref, time) tuples to
 * cachedAds. show picks a cached ad in priority order and plays it through its manager; for
 * non-PLATFORM_DIANCHU ads it then destroys the ad, refills the pool and rechecks expiry. The
 * counters currentThirdAds and thirdFailedCount track third-party loads under way or cached and
 * cap new ones, and callbackStatus reports per-platform cached counts after each change.
 */
package com.dc.angry.plugin_ad;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dc.angry.abstraction.InjectSer;
import com.dc.angry.abstraction.InjectUtil;
import com.dc.angry.abstraction.impl.log.operator.AdEventDelegate;
import com.dc.angry.api.service.external.IAdManagerService;
import com.dc.angry.api.service.external.IAdService;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.action.Action2;
import com.dc.angry.base.arch.tuple.Tuple3;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.common.NetworkUtils;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.log.Agl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class AdInnerService {
    /**
     * Delay before a failed load of either kind is tried again, posted through
     * UIHandler.postDelay.
     */
    public static final int RETRY_DELAY_MS = 20000;
    /**
     * Fixed delay between runs of checkExpiredTask once the first successful third-party load has
     * scheduled it.
     */
    public static final int CHECK_INTERVAL_MS = 60000;

    /**
     * Compared against element.platform and used as keys of managersByPlatform; PLATFORM_DIANCHU
     * elements take the separate dcAdElements path, all others are third-party.
     */
    public static final String PLATFORM_DIANCHU = "dianchu";
    public static final String PLATFORM_GOOGLE = "google";
    public static final String PLATFORM_FACEBOOK = "facebook";
    public static final String PLATFORM_TOPON = "topon";
    public static final String PLATFORM_TRADPLUS = "tradplus";
    public static final String PLATFORM_HUAWEI = "huawei";
    public static final String PLATFORM_VIVO = "vivo";
    public static final String PLATFORM_OPPO = "oppo";
    public static final String PLATFORM_XIAOMI = "xiaomi";
    public static final String PLATFORM_MOYU = "moyu";
    public static final String PLATFORM_4399 = "4399";
    public static final String PLATFORM_TAPTAP = "taptap";

    /**
     * Flipped by the first successful third-party load so that checkExpiredTask is scheduled only
     * once per instance.
     */
    public final AtomicBoolean checkScheduled = new AtomicBoolean(false);

    public String serviceName;

    /**
     * Each field is filled by InjectUtil in the constructor with the manager registered under its
     * extra; fields left null are skipped when managersByPlatform is built, and manager233 is
     * keyed by the literal "233".
     */
    @InjectSer(extra = "233")
    public IAdManagerService manager233;
    @InjectSer(extra = PLATFORM_TAPTAP)
    public IAdManagerService managerTaptap;
    @InjectSer(extra = PLATFORM_DIANCHU)
    public IAdManagerService managerDianchu;
    @InjectSer(extra = PLATFORM_GOOGLE)
    public IAdManagerService managerGoogle;
    @InjectSer(extra = PLATFORM_FACEBOOK)
    public IAdManagerService managerFacebook;
    @InjectSer(extra = PLATFORM_TOPON)
    public IAdManagerService managerTopon;
    @InjectSer(extra = PLATFORM_TRADPLUS)
    public IAdManagerService managerTradplus;
    @InjectSer(extra = PLATFORM_HUAWEI)
    public IAdManagerService managerHuawei;
    @InjectSer(extra = PLATFORM_VIVO)
    public IAdManagerService managerVivo;
    @InjectSer(extra = PLATFORM_OPPO)
    public IAdManagerService managerOppo;
    @InjectSer(extra = PLATFORM_XIAOMI)
    public IAdManagerService managerXiaomi;
    @InjectSer(extra = PLATFORM_MOYU)
    public IAdManagerService managerMoyu;
    @InjectSer(extra = PLATFORM_4399)
    public IAdManagerService manager4399;

    /**
     * Receives the per-platform count map from callbackStatus; set by registerStatusListener and
     * cleared by the Action0 it returns.
     */
    public Action1<Map<String, Integer>> statusListener = null;
    /**
     * The cached tuple being shown, or null; show refuses to start another while it holds a
     * non-blank ref, and checkExpiredTask skips cached ads of its platform.
     */
    public Tuple3<AdElementInfo, String, Long> playingAd = null;
    /**
     * Both element lists keep the order of the constructor's list and are filled only there.
     */
    public final List<AdElementInfo> dcAdElements = new ArrayList<>();
    public final List<AdElementInfo> thirdAdElements = new ArrayList<>();
    /**
     * Copy-on-write so checkExpiredTask and show can remove entries while the list is being
     * iterated.
     */
    public final List<Tuple3<AdElementInfo, String, Long>> cachedAds = new CopyOnWriteArrayList<>();
    public final Map<String, IAdManagerService> managersByPlatform = new HashMap<>();
    public final Runnable checkExpiredTask;

    /**
     * Ads requested by the last load or startPreload, overwritten rather than added to, and
     * lowered by one per successful show; it caps how many third-party ads are preloaded.
     */
    public int count = 0;
    /**
     * Third-party load chains that ran out of retries; each one lowers the preload cap by one
     * until retryHuaweiPreload resets it to zero.
     */
    public int thirdFailedCount = 0;
    public int currentDcAds = 0;
    public int currentThirdAds = 0;

    /**
     * Passed to every manager load call; these three defaults are replaced when a PLATFORM_HUAWEI
     * or PLATFORM_OPPO element is configured.
     */
    public int loadTimeout = 30;
    public int maxThirdAds = 2;
    public int maxRetries = 10;

    public AdInnerService(String name, List<IAdService.AdElement> list) {
        // Injection has to happen first because the register calls below read the injected manager
        // fields.
        InjectUtil.Companion.inject(this);
        // Drops cached third-party ads that their platform no longer reports as ready
        checkExpiredTask = () -> {
            Agl.d("AdInnerService.checkThirdAdExpire: name = " + serviceName
                    + ", cachedAds.size() = " + cachedAds.size());
            if (cachedAds.isEmpty()) return;
            AtomicBoolean expired = new AtomicBoolean(false);
            for (Tuple3<AdElementInfo, String, Long> cached : cachedAds) {
                AdElementInfo el = cached.getItem1();
                // PLATFORM_DIANCHU ads are never expired here, and ads on the platform now playing
                // are skipped so the one on screen is not dropped.
                if (PLATFORM_DIANCHU.equals(el.platform)) continue;
                if (playingAd != null && playingAd.getItem1().platform.equals(el.platform)) continue;
                IAdManagerService mgr = managersByPlatform.get(el.platform);
                // An ad whose manager is missing is kept; only a manager reporting false for the
                // ref expires it.
                if (mgr != null && !mgr.getStatus(cached.getItem2())) {
                    AdEventDelegate.logAdCheckExpired(serviceName, cached.getItem3(),
                            el.group, el.type, el.platform, el.placementId, cached.getItem2());
                    expired.set(true);
                    // Freeing the slot lets the preloadThirdAd call below start a replacement.
                    currentThirdAds--;
                    cachedAds.remove(cached);
                }
            }
            // Status and preload are refreshed only when at least one ad was removed.
            if (expired.get()) {
                callbackStatus();
                preloadThirdAd();
            }
        };

        this.serviceName = name;
        // With a null list the manager map is never filled either, so both element lists stay
        // empty and every later loop over managers does nothing.
        if (list == null) return;

        Action2<String, IAdManagerService> register = (platform, mgr) -> {
            if (mgr != null) managersByPlatform.put(platform, mgr);
        };
        register.call(PLATFORM_DIANCHU, managerDianchu);
        register.call(PLATFORM_GOOGLE, managerGoogle);
        register.call(PLATFORM_FACEBOOK, managerFacebook);
        register.call(PLATFORM_TOPON, managerTopon);
        register.call(PLATFORM_TRADPLUS, managerTradplus);
        register.call(PLATFORM_HUAWEI, managerHuawei);
        register.call(PLATFORM_VIVO, managerVivo);
        register.call(PLATFORM_OPPO, managerOppo);
        register.call(PLATFORM_XIAOMI, managerXiaomi);
        register.call(PLATFORM_MOYU, managerMoyu);
        register.call(PLATFORM_4399, manager4399);
        register.call("233", manager233);
        register.call(PLATFORM_TAPTAP, managerTaptap);

        for (IAdService.AdElement element : list) {
            // Elements whose platform has no injected manager are dropped.
            if (!managersByPlatform.containsKey(element.platform)) continue;

            if (PLATFORM_DIANCHU.equals(element.platform)) {
                dcAdElements.add(new AdElementInfo(element));
            } else {
                // These limits are instance-wide: one PLATFORM_HUAWEI element sets a 60 timeout, a
                // single third-party slot and 2 retries per element for every third-party load,
                // while PLATFORM_OPPO only cuts the slots to 1.
                if (PLATFORM_HUAWEI.equals(element.platform)) {
                    loadTimeout = 60;
                    maxThirdAds = 1;
                    maxRetries = 2;
                }
                if (PLATFORM_OPPO.equals(element.platform)) {
                    maxThirdAds = 1;
                }
                thirdAdElements.add(new AdElementInfo(element));
            }
        }
    }

    public final void preloadDcAd() {
        Agl.d("AdInnerService.preloadDcAd: name = " + serviceName
                + ", dcAdElements.size() = " + dcAdElements.size()
                + ", currentDcAds = " + currentDcAds);
        // A positive currentDcAds means a PLATFORM_DIANCHU preload already started, so a second
        // call returns here.
        if (dcAdElements.isEmpty() || currentDcAds > 0) return;
        List<AdElementInfo> toLoad;
        boolean next;
        // Off wifi only one random element is loaded, rotating on failure
        if (NetworkUtils.isWifiConnected()) {
            toLoad = dcAdElements;
            next = false;
        } else {
            int idx = new Random().nextInt(dcAdElements.size());
            toLoad = Collections.singletonList(dcAdElements.get(idx));
            next = true;
        }
        for (AdElementInfo el : toLoad) {
            currentDcAds++;
            loadDcAd(el, next, System.currentTimeMillis());
        }
    }

    public final void preloadThirdAd() {
        Agl.d("AdInnerService.preloadThirdAd: name = " + serviceName
                + ", count = " + count
                + ", currentThirdAds = " + currentThirdAds
                + ", thirdAdElements.size() = " + thirdAdElements.size());
        // Nothing starts when no ads were requested, no element exists, or the slots under way
        // already reach either count or maxThirdAds minus thirdFailedCount.
        if (count <= 0 || currentThirdAds >= maxThirdAds - thirdFailedCount
                || currentThirdAds >= count || thirdAdElements.isEmpty()) {
            Agl.d("AdInnerService.preloadThirdAd: name = " + serviceName
                    + ", 检查到不需要预加载真广告");
            return;
        }
        // Example: count 3, maxThirdAds 2, no failures and none under way gives min(3, 2) = 2
        // loads; with thirdFailedCount 1 it gives min(3, 1) = 1.
        int needed = Math.min(count - currentThirdAds, maxThirdAds - currentThirdAds - thirdFailedCount);
        for (int i = 0; i < needed; i++) {
            currentThirdAds++;
            // Each chain starts at the first third-party element and gets thirdAdElements.size() *
            // maxRetries attempts, e.g. 3 elements and 10 retries give 30, moving to the next
            // element after each failure.
            loadThirdAd(thirdAdElements.get(0), System.currentTimeMillis(),
                    thirdAdElements.size() * maxRetries);
        }
    }

    /**
     * The loop only checks that some element is PLATFORM_HUAWEI; if so, failures are forgotten and
     * preloading is tried again once.
     */
    public final void retryHuaweiPreload() {
        for (AdElementInfo el : thirdAdElements) {
            if (PLATFORM_HUAWEI.equals(el.platform)) {
                thirdFailedCount = 0;
                preloadThirdAd();
                break;
            }
        }
    }

    public ITask<String> show() {
        Agl.d("AdInnerService.show: name = " + serviceName
                + ", cachedAds.size() = " + cachedAds.size() + ", count = " + count);

        // With nothing cached the task fails at once with AD_NOT_READY and code 813001.
        if (cachedAds.isEmpty()) {
            AdEventDelegate.logAdNoCached(serviceName, count);
            return await -> await.onError(IAdManagerService.AdExFactory.AD_NOT_READY.create(
                    null, 813001, "本地不存在缓存的广告"));
        }

        // Only one ad plays at a time; playingAd is set inside the task chain and cleared on
        // success and on error.
        if (playingAd != null && !playingAd.getItem2().trim().isEmpty()) {
            return await -> await.onError(IAdManagerService.AdExFactory.AD_PLAYBACK_FAILED.create(
                    null, 899001, "正在播放其他广告: '" + playingAd.getItem2() + "'"));
        }

        // Third-party elements first, then the shuffled dianchu ones
        List<AdElementInfo> priority = new ArrayList<>(dcAdElements);
        Collections.shuffle(priority);
        priority.addAll(0, thirdAdElements);

        for (AdElementInfo element : priority) {
            // Entries match by identity with the same AdElementInfo instance stored at load time;
            // the first match returns its task.
            for (Tuple3<AdElementInfo, String, Long> cached : cachedAds) {
                IAdManagerService mgr = managersByPlatform.get(element.platform);
                if (mgr == null || cached.getItem1() != element) continue;

                boolean isThird = !PLATFORM_DIANCHU.equals(element.platform);
                // Held in an AtomicLong so the lambdas can share it; it is reset when the show
                // step starts so logged durations cover the show itself.
                AtomicLong startTime = new AtomicLong(System.currentTimeMillis());

                return Tasker.empty()
                        .taskMap(ignore -> {
                            // playingAd is set only when the chain reaches this step, not when
                            // show returns.
                            playingAd = cached;
                            startTime.set(System.currentTimeMillis());
                            AdEventDelegate.logAdShowStart(serviceName, startTime.get(),
                                    count, element.group, element.type, element.platform,
                                    element.placementId, cached.getItem2());
                            return mgr.show(cached.getItem2());
                        })
                        .map(res -> {
                            playingAd = null;
                            // count drops only on success, so a failed show does not use up a
                            // requested ad.
                            count--;
                            AdEventDelegate.logAdShowResult(serviceName, startTime.get(),
                                    count, element.group, element.type, element.platform,
                                    element.placementId, cached.getItem2(), true, null);
                            // A success clears thirdFailedCount and preloads again when a
                            // PLATFORM_HUAWEI element is configured.
                            retryHuaweiPreload();

                            // Third-party ads are destroyed and removed after one show, while
                            // PLATFORM_DIANCHU entries stay in cachedAds.
                            if (isThird) {
                                Agl.d("AdInnerService.show: name = " + serviceName
                                        + ", 展示第三方广告成功 开始销毁广告");
                                mgr.destroy(cached.getItem2());
                                // The decrement depends on remove succeeding, so an entry already
                                // removed by checkExpiredTask is not counted twice.
                                if (cachedAds.remove(cached)) currentThirdAds--;
                                preloadThirdAd();
                                checkExpiredTask.run();
                                callbackStatus();
                            }
                            return element.platform;
                        })
                        .doOnError(thrown -> {
                            playingAd = null;
                            Agl.d("AdInnerService.show: name = " + serviceName
                                    + ", 展示广告失败 errMsg: %s", thrown.getMessage());
                            AdEventDelegate.logAdShowResult(serviceName, startTime.get(),
                                    count, element.group, element.type, element.platform,
                                    element.placementId, cached.getItem2(), false,
                                    Log.getStackTraceString(thrown));
                            // The same cleanup as on success runs for a failed third-party show,
                            // without lowering count.
                            if (isThird) {
                                mgr.destroy(cached.getItem2());
                                if (cachedAds.remove(cached)) currentThirdAds--;
                                preloadThirdAd();
                                checkExpiredTask.run();
                                callbackStatus();
                            }
                            // The error is passed on to the caller after cleanup.
                            return Tasker.error(thrown);
                        })
                        .toTask();
            }
        }

        // Reached when cached entries exist but none matches an element with a registered manager;
        // fails with code 813002.
        AdEventDelegate.logAdNoCached(serviceName, count);
        return await -> await.onError(IAdManagerService.AdExFactory.AD_NOT_READY.create(
                null, 813002, "不存在与本地缓存广告版位号相匹配的广告"));
    }

    public void load(int count, boolean isAdult, boolean isPersonalized) {
        AdEventDelegate.logAdLoad(serviceName, count, isAdult, isPersonalized);
        Agl.d("AdInnerService.load: name = " + serviceName
                + ", count = " + count + ", isAdult = " + isAdult + ", isPersonalized = " + isPersonalized);
        this.count = count;
        for (Map.Entry<String, IAdManagerService> entry : managersByPlatform.entrySet()) {
            // The first flag comes from isAdult and the other two from isPersonalized, each
            // negated, for every registered manager.
            entry.getValue().setRegulationsStatus(!isAdult, !isPersonalized, !isPersonalized);
        }
        preloadDcAd();
        preloadThirdAd();
    }

    public void startPreload(int count, boolean isPersonalized) {
        AdEventDelegate.logAdStartPreload(serviceName, count, isPersonalized);
        Agl.d("AdInnerService.startPreload: name = " + serviceName
                + ", count = " + count + ", isPersonalized = " + isPersonalized);
        this.count = count;
        for (Map.Entry<String, IAdManagerService> entry : managersByPlatform.entrySet()) {
            // Unlike load, all three regulation flags here come from the negated isPersonalized.
            entry.getValue().setRegulationsStatus(!isPersonalized, !isPersonalized, !isPersonalized);
        }
        preloadDcAd();
        preloadThirdAd();
    }

    public final void loadDcAd(AdElementInfo element, boolean next, long startTime) {
        Agl.d("AdInnerService.loadDcAd: name = " + serviceName
                + ", element = " + element + ", next = " + next);
        if (element == null) return;

        Agl.d("AdInnerService.loadDcAd: name = " + serviceName
                + ", element.platform = " + element.platform
                + ", element.placementId = " + element.placementId);

        // Every element goes through managerDianchu; PLATFORM_DIANCHU elements get a type string
        // of type + "dianchu" + jumpUrl.
        String ref = PLATFORM_DIANCHU.equals(element.platform)
                ? managerDianchu.createWithType(element.placementId, element.type + "dianchu" + element.jumpUrl)
                : managerDianchu.createWithType(element.placementId, element.type);

        managerDianchu.load(ref, loadTimeout).await(new Tasker.StubAwait<IAdManagerService.AdLoadResult>() {
            @Override
            public void onSuccess(IAdManagerService.AdLoadResult value) {
                AdEventDelegate.logAdCache(serviceName, startTime, element.group, element.type,
                        element.platform, element.placementId,
                        value.flag && managerDianchu.getStatus(ref), value.code, value.msg);
                // Caching needs both a true flag and a true getStatus(ref); otherwise the ref is
                // destroyed and the load retried after RETRY_DELAY_MS with no limit on attempts,
                // keeping the first startTime.
                if (value.flag && managerDianchu.getStatus(ref)) {
                    AdInnerService.this.cachedAds.add(new Tuple3<>(element, ref, startTime));
                    callbackStatus();
                } else {
                    managerDianchu.destroy(ref);
                    UIHandler.INSTANCE.postDelay(() -> loadDcAd(
                            next ? nextElement(dcAdElements, element) : element,
                            next, startTime), RETRY_DELAY_MS);
                }
            }

            @Override
            public void onError(Throwable thrown) {
                AdEventDelegate.logAdCache(serviceName, startTime, element.group, element.type,
                        element.platform, element.placementId, false, null,
                        thrown != null ? thrown.getMessage() : null);
                // A failed load is retried the same way as an unready one.
                managerDianchu.destroy(ref);
                UIHandler.INSTANCE.postDelay(() -> loadDcAd(
                        next ? nextElement(dcAdElements, element) : element,
                        next, startTime), RETRY_DELAY_MS);
            }
        });
    }

    // Returns the element after current, wrapping to the first; null if current is not in the list
    public final <T> T nextElement(List<T> list, T current) {
        // Matching is by identity, and the last element wraps to the first, e.g. in [a, b, c] a
        // gives b and c gives a.
        if (list == null || list.isEmpty()) return null;
        for (int i = 0; i < list.size(); i++) {
            // A null result ends the chain: loadDcAd returns and loadThirdAd frees its slot.
            if (list.get(i) == current) return list.get(i + 1 < list.size() ? i + 1 : 0);
        }
        return null;
    }

    public final void loadThirdAd(AdElementInfo element, long startTime, int leftRetries) {
        Agl.d("AdInnerService.loadThirdAd: name = " + serviceName
                + ", count = " + count + ", currentThirdAds = " + currentThirdAds
                + ", element = " + element + ", leftRetries = " + leftRetries);
        // An exhausted chain counts a failure, frees its slot and asks preloadThirdAd, which with
        // the higher thirdFailedCount may start fewer chains or none.
        if (leftRetries <= 0) {
            thirdFailedCount++;
            currentThirdAds--;
            preloadThirdAd();
            return;
        }
        // The chain stops if count fell below the loads under way, e.g. after shows or a smaller
        // load call.
        if (element == null || count < currentThirdAds) {
            currentThirdAds--;
            return;
        }

        Agl.d("AdInnerService.loadThirdAd: name = " + serviceName
                + ", element.platform = " + element.platform
                + ", element.placementId = " + element.placementId);

        IAdManagerService mgr = managersByPlatform.get(element.platform);
        if (mgr == null) {
            currentThirdAds--;
            return;
        }

        String adRef = mgr.createWithType(element.placementId, element.type);
        mgr.load(adRef, loadTimeout).await(new Tasker.StubAwait<IAdManagerService.AdLoadResult>() {
            @Override
            public void onSuccess(IAdManagerService.AdLoadResult value) {
                AdEventDelegate.logAdCache(serviceName, startTime, element.group, element.type,
                        element.platform, element.placementId,
                        value.flag, value.code, value.msg);
                if (value.flag) {
                    Agl.d("AdInnerService.loadThirdAd: name = " + serviceName + ", 加载成功 ref:%s", adRef);
                    // Third-party entries store the time the load finished, while PLATFORM_DIANCHU
                    // entries store the first attempt's startTime.
                    cachedAds.add(new Tuple3<>(element, adRef, System.currentTimeMillis()));
                    callbackStatus();
                    // The first successful third-party load of each instance schedules a check,
                    // and it runs that instance's checkExpiredTask every CHECK_INTERVAL_MS.
                    if (checkScheduled.compareAndSet(false, true)) {
                        // Repeats every CHECK_INTERVAL_MS, first after one interval.
                        UIHandler.INSTANCE.scheduledWithFixDelay(checkExpiredTask, CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS);
                    }
                } else {
                    Agl.d("AdInnerService.loadThirdAd: name = " + serviceName + ", 加载失败 ref:%s", adRef);
                    mgr.destroy(adRef);
                    // The retry moves to the next element and spends one of the remaining
                    // attempts.
                    UIHandler.INSTANCE.postDelay(() -> loadThirdAd(
                            nextElement(thirdAdElements, element),
                            startTime, leftRetries - 1), RETRY_DELAY_MS);
                }
            }

            @Override
            public void onError(Throwable thrown) {
                Agl.d("AdInnerService.loadThirdAd: name = " + serviceName
                        + ", 加载失败 ref:%s; errMsg: %s", adRef, thrown != null ? thrown.getMessage() : null);
                AdEventDelegate.logAdCache(serviceName, startTime, element.group, element.type,
                        element.platform, element.placementId, false, null,
                        thrown != null ? thrown.getMessage() : null);
                mgr.destroy(adRef);
                UIHandler.INSTANCE.postDelay(() -> loadThirdAd(
                        nextElement(thirdAdElements, element),
                        startTime, leftRetries - 1), RETRY_DELAY_MS);
            }
        });
    }

    public Action0 registerStatusListener(Action1<Map<String, Integer>> listener) {
        Agl.d("AdInnerService.registerStatusListener: name = " + serviceName + ", ");
        statusListener = listener;
        // The new listener gets the current counts at once.
        callbackStatus();
        return () -> statusListener = null;
    }

    // Reports the number of cached ads per platform
    public final void callbackStatus() {
        Agl.d("AdInnerService.callbackStatus: name = " + serviceName
                + ", cachedAds.size() = " + cachedAds.size()
                + ", count = " + count
                + ", currentThirdAds = " + currentThirdAds);
        // Example: two cached entries of platform p and one of q give {p=2, q=1}; PLATFORM_DIANCHU
        // entries are counted too.
        synchronized (cachedAds) {
            Map<String, Integer> counts = new HashMap<>();
            for (Tuple3<AdElementInfo, String, Long> cached : cachedAds) {
                String platform = cached.getItem1().platform;
                Integer prev = counts.get(platform);
                counts.put(platform, prev != null ? prev + 1 : 1);
            }
            Agl.dLazy(() -> "AdInnerService.callbackStatus: name = " + serviceName
                    + ", status = " + JSON.toJSONString(counts));
            AdEventDelegate.logAdChangeStatus(serviceName, counts);
            if (statusListener != null) statusListener.call(counts);
        }
    }

    public void dispatchEvent(String event, Map<String, Object> params) {
        for (IAdManagerService mgr : managersByPlatform.values()) {
            // The event reaches every registered manager, whatever its platform.
            mgr.setEvent(event, params);
        }
    }
}
