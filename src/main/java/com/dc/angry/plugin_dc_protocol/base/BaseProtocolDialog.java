/*
 * Shows a full-screen agreement dialog whose title comes from a document type and whose body is
 * either inline HTML or a page fetched over HTTP. The base dialog drives the lifecycle: initView
 * looks up the views and calls loadData, initData sets the title, and initEvent wires up the back
 * view. Inline text is rendered at once, while a URL is fetched with the SDK's OkHttp client,
 * rendered on the callback thread and posted to the main thread. The isDismiss flag, shared
 * between dismiss and that callback, stops a late response from writing into a closed dialog.
 */
package com.dc.angry.plugin_dc_protocol.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dc.angry.api.R;
import com.dc.angry.plugin_dc_protocol.AgreementSdk;
import com.dc.angry.plugin_dc_protocol.html.HtmlRenderer;
import com.dc.angry.plugin_dc_protocol.dialog.DialogUtils;
import com.dc.angry.utils.common.NotchUtils;
import com.dc.angry.utils.common.ViewCalculateUtil;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BaseProtocolDialog extends BaseDialog {
    private TextView mContentView;
    private String mContent;
    private TextView mTitle;
    /**
     * Atomic because it is written on the main thread and read by a callback that arrives after a
     * network response.
     */
    private final AtomicBoolean isDismiss = new AtomicBoolean(false);
    private String mDocType;
    private View mBack;
    private View mStatusView;

    /**
     * Uses the SDK's privacy policy content as the body whatever docType is; docType still picks
     * the title.
     */
    public BaseProtocolDialog(Activity activity, String docType) {
        this(activity, AgreementSdk.getInstance().getPrivacyPolicyContent(), docType);
    }

    public BaseProtocolDialog(Activity activity, String content, String docType) {
        super(activity, R.style.DcDialogTransparent);
        mContent = content;
        mDocType = docType;
    }

    /**
     * Closes through DialogUtils, passing this dialog, rather than calling dismiss directly.
     */
    private void popTopDialog() {
        DialogUtils.getInstance().dismiss(this);

    }

    @Override
    public void dismiss() {
        // Set before closing so that a response arriving afterwards skips setText.
        isDismiss.set(true);
        super.dismiss();
    }

    @Override
    public Builder getBuilder() {
        // Outside touches never cancel; back handling follows interceptBackPressed, which
        // subclasses can override.
        return new Builder()
                .touchOutsideCancelable(false)
                .interceptBackPressed(interceptBackPressed())
                .setAnimationRes(R.style.dialog_anim_style);
    }

    @Override
    public int getContentView() {
        return com.dc.angry.plugin_dc_protocol.R.layout.dc_dialog_base_protocol;
    }

    @Override
    public boolean interceptBackPressed() {
        return false;
    }


    @Override
    public void initEvent() {
        mBack.setOnClickListener(v -> {
            popTopDialog();
        });
    }


    @Override
    public void initView() {
        mContentView = findViewById(com.dc.angry.plugin_dc_protocol.R.id.dc_dialog_base_protocol_content);
        mTitle = findViewById(com.dc.angry.plugin_dc_protocol.R.id.dc_dialog_base_protocol_title);
        ViewCalculateUtil.setTextSize(mContentView, 22);
        mBack = findViewById(com.dc.angry.plugin_dc_protocol.R.id.dc_dialog_base_protocol_back);
        mStatusView = findViewById(com.dc.angry.plugin_dc_protocol.R.id.dc_dialog_base_protocol_status);
        // The status view shows only on notched screens outside landscape orientation.
        boolean isVisible = AgreementSdk.getInstance().getOrientation() != Configuration.ORIENTATION_LANDSCAPE
                && NotchUtils.hasNotchScreen(activity);
        mStatusView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This call replaces the first; LinkMovementMethod extends ScrollingMovementMethod, so the
        // text still scrolls and link spans become clickable.
        mContentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Runs after the views are looked up because loadData writes into mContentView.
        loadData(mContent);
    }

    @Override
    public void initData() {
        int titleRes = getTitleRes();
        mTitle.setText(titleRes);
    }

    /**
     * A null or unrecognised doc type falls back to the user agreement title.
     */
    public int getTitleRes() {
        if ("user_agreement".equals(mDocType)) {
            return R.string.a_sdk_user_agreement;
        } else if ("privacy_policy".equals(mDocType)) {
            return R.string.a_sdk_privacy_policy;
        } else if ("third_party_checklist".equals(mDocType)) {
            return R.string.a_sdk_third_party_list;
        } else if ("personal_checklist".equals(mDocType)) {
            return R.string.a_sdk_payer_party_list;
        }
        return R.string.a_sdk_user_agreement;


    }

    public void loadData(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!(content.startsWith("https") || content.startsWith("http") || content.startsWith("www."))) {
            HtmlRenderer htmlRenderer = new HtmlRenderer();
            Spannable textStyle = htmlRenderer.renderHtml(content);
            mContentView.setText(textStyle);
            return;
        }
        OkHttpClient okhttpClient = AgreementSdk.getInstance().getOkhttpClient();
        Request request = new Request.Builder()
                .url(content.startsWith("www.") ? "https://" + content : content)
                .build();
        Call call = okhttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Failed requests, non-success responses and missing bodies leave the content
                // empty. Closing the body releases the response and its connection.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        HtmlRenderer htmlRenderer = new HtmlRenderer();
                        // The stream is read here on OkHttp's background thread, before
                        // try-with-resources closes the body.
                        Spannable textStyle = htmlRenderer.renderHtml(body.byteStream());
                        // Views may only be changed on the main thread, so the rendered text is
                        // posted there.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (!isDismiss.get()) {
                                mContentView.setText(textStyle);
                            }
                        });
                    }
                }


            }
        });
    }


}
