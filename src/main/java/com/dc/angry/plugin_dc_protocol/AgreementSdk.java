/*
 * Holds the process-wide state of the agreement and privacy dialogs, and holds back every show or
 * text request until the locale matches the configured language. init stores the instance that
 * getInstance returns and builds a static main-looper Handler, so it must run first. Each request
 * records a context in mContext and queues an UPDATE_LANGUAGE message carrying an Action0. The
 * handler compares that context's locale with mLanguage and calls updateLanguage. It re-queues the
 * message until the two match or the tries run out, then clears mContext and runs the action,
 * which shows a dialog through DialogUtils or sets text.
 */
package com.dc.angry.plugin_dc_protocol;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.dc.angry.api.service.external.IProtocolService;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.plugin_dc_protocol.base.BaseDialog;
import com.dc.angry.plugin_dc_protocol.dialog.DialogUtils;
import com.dc.angry.plugin_dc_protocol.dialog.PlusAgeConfirmDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusMainlandPrivacyPolicyDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusMainlandThirdPartyListDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusMainlandUserAgreementDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusOpenBiddingDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusOverSeaProtocolHomeDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusOverseaSpecialHomeDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusPrivacyPolicyDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusProtocolHomeDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusReconfirmDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusUserAgreementDialog;
import com.dc.angry.plugin_dc_protocol.impl.IPrivacyListener;

import java.lang.ref.WeakReference;
import java.util.Locale;

import okhttp3.OkHttpClient;

public class AgreementSdk {
    /**
     * Message code handled by workHandler; handleMessage ignores messages with any other what
     * value.
     */
    public final static int UPDATE_LANGUAGE = 19;
    /**
     * Set only by init; getInstance returns null before that.
     */
    private static AgreementSdk sInstance;
    /**
     * Static and rebuilt by every init; every request goes through it, and handleMessage obtains
     * its retry messages from it.
     */
    private static Handler workHandler;
    private final Application mApplication;
    /**
     * Context whose locale the handler checks and updateLanguage adjusts. Each request sets it,
     * and it is cleared when a request's action runs. With nothing pending, updateLanguage falls
     * back to the application context.
     */
    private Context mContext;
    /**
     * Kept in lower case, for example "zh-cn"; the handler tests whether the current locale tag
     * contains it.
     */
    private String mLanguage;
    private int mOrientation;
    public boolean isChineseMainland;
    public boolean isHideRejectBtn;
    public boolean mAdapter;
    private OkHttpClient mOkHttpClient;
    private String privacyPolicyContent;
    private String userAgreementContent;

    /**
     * With isChineseMainland the given language is ignored and "zh-cn" is used; otherwise language
     * must be non-null because it is lowered here.
     */
    private AgreementSdk(Application application, String language, boolean isChineseMainland, boolean isHideRejectBtn, int orientation) {
        mApplication = application;
        if (isChineseMainland) {
            mLanguage = "zh-cn";
        } else {
            mLanguage = language.toLowerCase();
        }
        this.isChineseMainland = isChineseMainland;
        this.isHideRejectBtn = isHideRejectBtn;
        this.mOrientation = orientation;
        // Bound to the main looper, so handleMessage and every action it runs execute on the UI
        // thread.
        workHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (UPDATE_LANGUAGE == msg.what) {
                    Locale locale;
                    // Starts from the device's first preferred locale (the plain default locale
                    // below API 24), but a set mContext's configuration locale takes precedence.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        locale = LocaleList.getDefault().get(0);
                    } else {
                        locale = Locale.getDefault();
                    }
                    if (mContext != null) {
                        locale = mContext.getResources().getConfiguration().locale;
                    }
                    // Builds a tag such as "zh-CN" from language and country, or just "ja" when
                    // the country is empty.
                    String country = locale.getCountry();
                    String language = locale.getLanguage();   //语言
                    String localLanguage = language;
                    if (!TextUtils.isEmpty(country)) {
                        localLanguage += "-" + country;
                    }
                    // Example: setting "zh-cn" with locale zh_CN gives "zh-cn", which contains it,
                    // so the action runs at once. A locale of ja_JP gives "ja-jp" and triggers a
                    // retry.
                    boolean effectLanguage = localLanguage.toLowerCase().contains(getLanguage());//系统语言和设置的语言是否符合预期
                    // Starts at 1 for dialog requests and at 2 for text requests. Retries stop
                    // once the count reaches 5, so a chain makes at most four or three retries
                    // before running anyway.
                    int tryCount = msg.arg1;//重试的次数
                    if (!effectLanguage && tryCount < 5) {
                        // Removes only this chain's pending UPDATE_LANGUAGE message before its
                        // retry is queued.
                        removeMessages(msg.what, msg.obj);
                        // The retry carries the same action with the count raised by one;
                        // updateLanguage pushes the locale again before the next check.
                        Message message = workHandler.obtainMessage();
                        message.what = msg.what;
                        message.obj = msg.obj;
                        tryCount++;
                        message.arg1 = tryCount;
                        updateLanguage();
                        // Sent through this handler, so the retry lands back in this handleMessage
                        // 32 ms later.
                        sendMessageDelayed(message, 32);
                    } else {
                        // Cleared before the action runs, whether the locale matched or the
                        // retries ran out, so each chain ends by running its action once.
                        mContext = null;
                        Object o = msg.obj;
                        if (o != null && o instanceof Action0) {
                            Action0 object = (Action0) o;
                            object.call();
                        }
                    }
                }
            }
        };
    }

    /**
     * Maps a language setting to a Locale. "zh" or "zh-cn" give CHINA, and any other "zh" prefix
     * such as "zh-tw" gives TAIWAN. "en" and "ja" prefixes give the plain ENGLISH and JAPANESE
     * locales, and null or empty gives the device default. Anything else is split on "-" into
     * language, country and variant, so "ko-kr" becomes Locale("ko", "kr") and parts after the
     * third are dropped.
     */
    public static Locale getLanguageLocale(String language) {
        Locale locale;
        // Tested before the empty check; "zh".equalsIgnoreCase(null) is false, so a null setting
        // still reaches the default branch.
        if ("zh".equalsIgnoreCase(language) || "zh-cn".equalsIgnoreCase(language)) {
            return Locale.CHINA;
        }
        if (TextUtils.isEmpty(language)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
        } else if (language.toLowerCase().startsWith("zh")) {
            locale = Locale.TAIWAN;
        } else if (language.toLowerCase().startsWith("en")) {
            locale = Locale.ENGLISH;
        } else if (language.toLowerCase().startsWith("ja")) {
            locale = Locale.JAPANESE;
        } else {
            String[] split = language.split("-");
            if (split.length == 1) {
                locale = new Locale(split[0], "");
            } else if (split.length == 2) {
                locale = new Locale(split[0], split[1]);
            } else {
                locale = new Locale(split[0], split[1], split[2]);
            }
        }
        return locale;
    }

    /**
     * Must run before any other use of the class; calling it again replaces both the instance and
     * the static handler.
     */
    public static void init(Application application, String language, boolean isChineseMainland, boolean isHideRejectBtn, int orientation) {
        sInstance = new AgreementSdk(application, language, isChineseMainland, isHideRejectBtn, orientation);
    }

    //异步保证语言环境的一致性
    private void sendMessage(WeakReference<Activity> activityWrf, Action0 action) {
        // Requests for an activity that has been collected, is finishing or is destroyed are
        // dropped without running the action.
        Activity activity = activityWrf.get();
        if (activity == null) return;
        if (!isCanShow(activity)) {
            return;
        }
        // The activity becomes the context whose locale updateLanguage sets and the handler
        // checks; an arg1 of 1 allows the full four retries.
        mContext = activity;
        Message message = workHandler.obtainMessage();
        message.what = UPDATE_LANGUAGE;
        message.arg1 = 1;
        message.obj = action;
        workHandler.sendMessage(message);
    }

    /**
     * Pushes the locale into the application context's resources. On API 24 and later it also
     * becomes the process default LocaleList and the configuration's locale list.
     */
    public static void setApplicationLanguage(Context context, Locale locale) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            context.getApplicationContext().createConfigurationContext(config);
        }
        resources.updateConfiguration(config, dm);
    }

    public void exit() {
        DialogUtils.getInstance().exit();
    }

    public Resources getResources() {
        return mApplication.getResources();
    }

    /**
     * Returns false for null, finishing or destroyed activities; sendMessage relies on it to drop
     * requests.
     */
    public boolean isCanShow(Activity activity) {
        if ((activity == null) || activity.isFinishing()) return false;
        return !activity.isDestroyed();
    }

    /**
     * Null or empty input keeps the current language.
     */
    public void setLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        mLanguage = language.toLowerCase();
    }

    /**
     * Applies the language app-wide first and then to the given context's own resources, since an
     * activity's resources carry their own configuration.
     */
    public void setLocal(Context context) {
        Locale locale = getLanguageLocale(getLanguage());
        setApplicationLanguage(context, locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        context.createConfigurationContext(config);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Goes through getString with the application as context, then sets the text only if the view
     * has not been collected.
     */
    public void setText(WeakReference<TextView> wf, int ResId) {
        getString(mApplication, ResId, s -> {
            TextView textView = wf.get();
            if (textView != null) {
                textView.setText(s);
            }
        });
    }

    public void showAgeConfirm(WeakReference<Activity> activityWrf, final IProtocolService.ProtocolCallback2 listener, int type) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            DialogUtils.getInstance().showDialog(new PlusAgeConfirmDialog(activity, listener, type), activity);
        });
    }

    /**
     * Wraps the activity in a WeakReference so that a queued request does not keep it alive.
     */
    public void showHomePage(Activity context, final IPrivacyListener listener) {
        WeakReference<Activity> wf = new WeakReference(context);
        showHomePage(wf, listener);
    }

    public void showOpenBidding(WeakReference<Activity> activityWrf, final IProtocolService.ProtocolCallback1 listener) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            DialogUtils.getInstance().showDialog(new PlusOpenBiddingDialog(activity, listener), activity);
        });
    }

    public void showPrivacyPolicy(WeakReference<Activity> activityWrf) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            // Reads the flag through getInstance rather than this; the two differ only if init ran
            // again after this object was built.
            if (getInstance().isChineseMainland) {
                DialogUtils.getInstance().showDialog(new PlusMainlandPrivacyPolicyDialog(activity), activity);
            } else {
                DialogUtils.getInstance().showDialog(new PlusPrivacyPolicyDialog(activity), activity);
            }
        });
    }

    public void showPrivacyPolicyNoTranslucent(WeakReference<Activity> activityWrf) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            if (getInstance().isChineseMainland) {
                DialogUtils.getInstance().showSingleDialog(new PlusMainlandPrivacyPolicyDialog(activity), activity);
            } else {
                DialogUtils.getInstance().showSingleDialog(new PlusPrivacyPolicyDialog(activity), activity);
            }
        });
    }

    public void showThirdPartyList(WeakReference<Activity> activityWrf, String rejectBtnUr) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            DialogUtils.getInstance().showDialog(new PlusMainlandThirdPartyListDialog(activity, rejectBtnUr), activity);
        });
    }

    public void showThirdPartyListForOutLink(final Activity activity, final String rejectBtnUr) {
        if (TextUtils.isEmpty(rejectBtnUr)) return;
        getInstance().getWorkHandler().post(() -> {
            if (activity != null && (rejectBtnUr.startsWith("https") || rejectBtnUr.startsWith("http") || rejectBtnUr.startsWith("www."))) {
                Uri uri = Uri.parse(rejectBtnUr.startsWith("www.") ? "https://" + rejectBtnUr : rejectBtnUr);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }

    public void showThirdPartyListNoTranslucent(WeakReference<Activity> activityWrf, String rejectBtnUr) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            DialogUtils.getInstance().showSingleDialog(new PlusMainlandThirdPartyListDialog(activity, rejectBtnUr), activity);
        });
    }

    public void showUserAgreement(WeakReference<Activity> activityWrf) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            if (getInstance().isChineseMainland) {
                DialogUtils.getInstance().showDialog(new PlusMainlandUserAgreementDialog(activity), activity);
            } else {
                DialogUtils.getInstance().showDialog(new PlusUserAgreementDialog(activity), activity);
            }
        });
    }

    public void showUserAgreementNoTranslucent(WeakReference<Activity> activityWrf) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            if (getInstance().isChineseMainland) {
                DialogUtils.getInstance().showDialog(new PlusMainlandUserAgreementDialog(activity), activity);
            } else {
                DialogUtils.getInstance().showSingleDialog(new PlusUserAgreementDialog(activity), activity);
            }
        });
    }

    /**
     * Does nothing when no language is set. Otherwise it uses the recorded context while a request
     * is pending, and changes only the application's resources when none is.
     */
    public void updateLanguage() {
        if (TextUtils.isEmpty(getLanguage())) {
            return;
        }
        if (mContext != null) {
            setLocal(mContext);
            return;
        }
        //根据外部设置的语言，内部进行语言转换
        Locale locale = getLanguageLocale(getLanguage());
        setApplicationLanguage(mApplication.getApplicationContext(), locale);
    }

    /**
     * Built on the first call and reused by later calls.
     */
    public OkHttpClient getOkhttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().build();
        }
        return mOkHttpClient;
    }

    /**
     * Records the given context and queues with arg1 2. The string is therefore read from that
     * context's resources after at most three retries, and delivered to action1 on the main
     * thread.
     */
    public void getString(Context context, int ResId, Action1<String> action1) {
        mContext = context;
        Message message = workHandler.obtainMessage();
        message.what = UPDATE_LANGUAGE;
        message.arg1 = 2;
        message.obj = (Action0) () -> {
            // Read inside the action, so the lookup happens after the locale has been applied.
            String string = context.getResources().getString(ResId);
            action1.call(string);
        };
        workHandler.sendMessage(message);
    }

    /**
     * Same queueing as getString; the string is parsed as HTML, and the view is skipped if it has
     * been collected.
     */
    public void setTextHtml(WeakReference<TextView> wf, Context context, int ResId) {
        mContext = context;
        Message message = workHandler.obtainMessage();
        message.what = UPDATE_LANGUAGE;
        message.arg1 = 2;
        message.obj = (Action0) () -> {
            TextView textView = wf.get();
            if (textView != null) {
                String string = context.getResources().getString(ResId);
                textView.setText(Html.fromHtml(string));
            }
        };
        workHandler.sendMessage(message);
    }

    /**
     * Renders the HTML string and makes the first occurrence of matchStr clickable; a click calls
     * action1 with null.
     */
    public void setTextHtmlMatchClick(WeakReference<TextView> wf, Context context, int ResId, String matchStr, Action1<Object> action1) {
        mContext = context;
        Message message = workHandler.obtainMessage();
        message.what = UPDATE_LANGUAGE;
        message.arg1 = 2;
        message.obj = new Action0() {
            @Override
            public void call() {
                TextView textView = wf.get();
                if (textView != null) {
                    String string = context.getResources().getString(ResId);
                    Spanned html = Html.fromHtml(string);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            action1.call(null);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // The link colour is looked up from application resources each time
                            // the span is drawn.
                            int color = getResources().getColor(com.dc.angry.api.R.color.dc_protocol_highlight_color);
                            ds.setColor(color); // 设置文字的颜色
                        }
                    };
                    // Offsets come from the HTML's plain text, which the builder copies unchanged.
                    // For "Read the Policy" and matchStr "Policy", the span covers 9 to 15. With
                    // no match, the text is still shown, just without a clickable part.
                    if (html.toString().contains(matchStr)) {
                        int startIndex = html.toString().indexOf(matchStr);
                        int endIndex = startIndex + matchStr.length();
                        spannableStringBuilder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // LinkMovementMethod is what delivers touches to a ClickableSpan; the
                    // transparent highlight hides the pressed-text background.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());// 使得文字可点击
                    int color = getResources().getColor(com.dc.angry.api.R.color.dc_transparent);
                    textView.setHighlightColor(color); // 防止选中文字后点击的背景颜色
                    textView.setText(spannableStringBuilder);
                }
            }
        };
        workHandler.sendMessage(message);
    }

    public void showHomePage(WeakReference<Activity> activityWrf, final IPrivacyListener listener) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            // This overload shows PlusProtocolHomeDialog regardless of isChineseMainland, with
            // full-screen adaptation off.
            BaseDialog dialog = new PlusProtocolHomeDialog(activity, listener);
            dialog.setAdapterFullScreen(false);
            DialogUtils.getInstance().showDialog(dialog, activity);
        });
    }

    public void showThirdPartyList(WeakReference<Activity> activityWrf, String title, String content) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            if (content.startsWith("https") || content.startsWith("http") || content.startsWith("www.")) {
                Uri uri = Uri.parse(content.startsWith("www.") ? "https://" + content : content);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                DialogUtils.getInstance().showDialog(new PlusMainlandThirdPartyListDialog(activity, title, content), activity);
            }
        });
    }

    public void showThirdPartyListNoTranslucent(WeakReference<Activity> activityWrf, String title, String content) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            if (content.startsWith("https") || content.startsWith("http") || content.startsWith("www.")) {
                Uri uri = Uri.parse(content.startsWith("www.") ? "https://" + content : content);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                DialogUtils.getInstance().showSingleDialog(new PlusMainlandThirdPartyListDialog(activity, title, content), activity);
            }
        });
    }

    public void showHomePage(WeakReference<Activity> activityWrf, boolean isOkhttp, final IPrivacyListener listener) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            // Picks the dialog class from isChineseMainland alone; full-screen adaptation is off
            // in both branches.
            if (isChineseMainland) {
                BaseDialog dialog = new PlusProtocolHomeDialog(activity, listener);
                dialog.setAdapterFullScreen(false);
                DialogUtils.getInstance().showDialog(dialog, activity);
            } else {
                BaseDialog dialog = new PlusOverSeaProtocolHomeDialog(activity, listener);
                dialog.setAdapterFullScreen(false);
                DialogUtils.getInstance().showDialog(dialog, activity);
            }
        });
    }

    /**
     * The home dialog: mainland China's, the one of the user's country when its code is known, or
     * the overseas one (which also shows an update of the agreement).
     */
    public void showHomePage(WeakReference<Activity> activityWrf, boolean isUpdate, String countryCode, final IPrivacyListener listener) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            BaseDialog dialog;
            // Mainland takes precedence. A non-empty countryCode selects the country dialog, which
            // is not given isUpdate, and a null or empty code falls through to the overseas
            // dialog.
            if (isChineseMainland) {
                dialog = new PlusProtocolHomeDialog(activity, isUpdate, listener);
            } else if (!TextUtils.isEmpty(countryCode)) {
                dialog = new PlusOverseaSpecialHomeDialog(activity, countryCode, listener);
            } else {
                dialog = new PlusOverSeaProtocolHomeDialog(activity, isUpdate, listener);
            }
            dialog.setAdapterFullScreen(false);
            DialogUtils.getInstance().showDialog(dialog, activity);
        });
    }

    /**
     * Asks again before a refusal is final.
     */
    public void showReconfirmDialog(WeakReference<Activity> activityWrf, boolean isAdapterFullScreen, final IPrivacyListener listener) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            BaseDialog dialog = new PlusReconfirmDialog(activity, listener);
            // Full-screen adaptation here is chosen by the caller, whereas the home-page overloads
            // always set it to false.
            dialog.setAdapterFullScreen(isAdapterFullScreen);
            DialogUtils.getInstance().showDialog(dialog, activity);
        });
    }

    public void showPrivacyPolicy(WeakReference<Activity> activityWrf, String ProtocolContent) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            if (getInstance().isChineseMainland) {
                // Same choice between the mainland and other dialog as the overload without
                // content, but the dialog receives the given text.
                DialogUtils.getInstance().showDialog(new PlusMainlandPrivacyPolicyDialog(activity, ProtocolContent), activity);
            } else {
                DialogUtils.getInstance().showDialog(new PlusPrivacyPolicyDialog(activity, ProtocolContent), activity);
            }
        });
    }

    public void showPrivacyPolicyNoTranslucent(WeakReference<Activity> activityWrf, String ProtocolContent) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            if (getInstance().isChineseMainland) {
                DialogUtils.getInstance().showDialog(new PlusMainlandPrivacyPolicyDialog(activity, ProtocolContent), activity);
            } else {
                DialogUtils.getInstance().showSingleDialog(new PlusPrivacyPolicyDialog(activity, ProtocolContent), activity);
            }
        });
    }

    public void showUserAgreementNoTranslucent(WeakReference<Activity> activityWrf, String ProtocolContent) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            if (getInstance().isChineseMainland) {
                DialogUtils.getInstance().showDialog(new PlusMainlandUserAgreementDialog(activity, ProtocolContent), activity);
            } else {
                DialogUtils.getInstance().showSingleDialog(new PlusUserAgreementDialog(activity, ProtocolContent), activity);
            }
        });
    }

    public void showUserAgreement(WeakReference<Activity> activityWrf, String ProtocolContent) {
        sendMessage(activityWrf, () -> {
            Activity activity = activityWrf.get();
            if (activity == null) {
                return;
            }
            if (getInstance().isChineseMainland) {
                DialogUtils.getInstance().showDialog(new PlusMainlandUserAgreementDialog(activity, ProtocolContent), activity);
            } else {
                DialogUtils.getInstance().showDialog(new PlusUserAgreementDialog(activity, ProtocolContent), activity);
            }
        });
    }


    /**
     * Returns null until init has run.
     */
    public static AgreementSdk getInstance() {
        return sInstance;
    }

    private String getLanguage() {
        return mLanguage;
    }

    public Application getApplication() {
        return mApplication;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public String getPrivacyPolicyContent() {
        return privacyPolicyContent;
    }

    public String getUserAgreementContent() {
        return userAgreementContent;
    }

    /**
     * Also used by showThirdPartyListForOutLink to post work to the main thread.
     */
    public Handler getWorkHandler() {
        return workHandler;
    }

    /**
     * Sets the context that the next updateLanguage uses; the handler clears it again when the
     * next request's action runs.
     */
    public void setContext(Activity activity) {
        mContext = activity;
    }

    public void setPrivacyPolicyContent(String privacyPolicyContent) {
        this.privacyPolicyContent = privacyPolicyContent;
    }

    public void setScreenAdapter(boolean adapter) {
        mAdapter = adapter;
    }

    public void setUserAgreementContent(String userAgreementContent) {
        this.userAgreementContent = userAgreementContent;
    }
}
