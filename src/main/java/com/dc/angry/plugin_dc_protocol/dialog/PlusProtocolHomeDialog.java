/*
 * Shows the agreement and privacy prompt from the mainland protocol layout. It has three links
 * instead of two: the user agreement, the privacy policy and the third-party list. The base dialog
 * takes its size from getBuilder and its layout from getContentView, and initView fetches the
 * wording through AgreementSdk. Inside that callback, each linked phrase is found in the text and
 * wrapped in a colored clickable span that calls the listener. initEvent depends on the buttons
 * that initView finds. A mainland reject opens a reconfirm dialog with full-screen adaptation
 * turned off; otherwise refuse and agree notify the listener and a HookEvent, then DialogUtils
 * exits.
 */
package com.dc.angry.plugin_dc_protocol.dialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.plugin_dc_protocol.AgreementSdk;
import com.dc.angry.plugin_dc_protocol.R;
import com.dc.angry.plugin_dc_protocol.base.BaseDialog;
import com.dc.angry.plugin_dc_protocol.impl.IPrivacyListener;
import com.dc.angry.utils.common.ViewCalculateUtil;
import com.dc.plugin_protocol.action.HookEvent;

/**
 * 国内首次弹窗页
 */
public class PlusProtocolHomeDialog extends BaseDialog {

    /**
     * Found in initView and null before it, so initEvent has to run afterwards.
     */
    private TextView mRejectTv;
    private TextView mAgreeTv;
    /**
     * Optional; every call on it checks for null first.
     */
    private final IPrivacyListener mListener;

    /**
     * Selects the mainland update wording instead of the mainland first-time wording.
     */
    private final boolean mIsUpdate;

    /**
     * Receives agree or refuse after the listener, with one per dialog instance.
     */
    private final HookEvent mHookEvent;

    public PlusProtocolHomeDialog(Activity activity, IPrivacyListener listener) {
        // Defaults to the first-time wording.
        this(activity, false, listener);
    }

    public PlusProtocolHomeDialog(Activity activity, boolean isUpdate, IPrivacyListener listener) {
        super(activity);
        this.mListener = listener;
        this.mIsUpdate = isUpdate;
        this.mHookEvent = new HookEvent();
    }

    @Override
    public Builder getBuilder() {
        // The landscape height is larger than in the oversea prompt. Outside taps are set not to
        // cancel, leaving the buttons and the back-key rule from interceptBackPressed().
        return new Builder()
                .dialogWidth(720)
                .dialogHeightLand(552)
                .touchOutsideCancelable(false)
                .interceptBackPressed(interceptBackPressed());
    }

    @Override
    public int getContentView() {
        return R.layout.dc_dialog_mainland_protocol_home;
    }

    @Override
    public void initView() {
        TextView contentTv = (TextView) findViewById(R.id.dc_dialog_protocol_home_content);
        if (this.mIsUpdate) {
            // Sets the update wording at once, so it is still shown if the spanned text is never
            // applied.
            setText(contentTv, com.dc.angry.api.R.string.a_sdk_agreement_and_privacy_update_content_mainland);
        }
        // 添加滚动条
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        final int contentId;
        if (this.mIsUpdate) {
            contentId = com.dc.angry.api.R.string.a_sdk_agreement_and_privacy_update_content_mainland;
        } else {
            contentId = com.dc.angry.api.R.string.a_sdk_agreement_and_privacy_content_mainland;
        }

        // 设置文案内容
        AgreementSdk.getInstance()
                .getString(this.activity, contentId, new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            // 设置内容
                            String match = getContext().getResources().getString(com.dc.angry.api.R.string.a_sdk_user_agreement_match_mainland).trim();
                            // Only the first occurrence counts. Example: for s = "Read our Privacy
                            // Policy" with match "Privacy Policy", indexOf gives 9 and the length
                            // is 14, so the span is [9, 23).
                            int posUserAgreement = s.indexOf(match);
                            // A missing phrase gives -1, and setSpan then throws; the catch ends
                            // the whole step, so none of the three links appear.
                            int userAgreementLength = match.length();

                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append(s);

                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (mListener != null) {
                                        mListener.showUserAgreement();
                                    }
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    // super underlines the phrase and sets the link color, and
                                    // that color is then replaced with the protocol highlight
                                    // color.
                                    super.updateDrawState(ds);
                                    ds.setColor(getResources().getColor(com.dc.angry.api.R.color.dc_protocol_highlight_color));
                                }

                            }, posUserAgreement, posUserAgreement + userAgreementLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                            ClickableSpan policySpan = new ClickableSpan() {

                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (mListener != null) {
                                        mListener.showPrivacyPolicy();
                                    }
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(getResources().getColor(com.dc.angry.api.R.color.dc_protocol_highlight_color));
                                }
                            };

                            // Used without trim, so this phrase has to appear in the content
                            // character for character.
                            match = getContext().getResources().getString(com.dc.angry.api.R.string.a_sdk_privacy_policy_match_mainland);
                            int posPrivacyPolicy = s.indexOf(match);
                            int privacyPolicyLength = match.length();

                            builder.setSpan(policySpan, posPrivacyPolicy, posPrivacyPolicy + privacyPolicyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                            // Third link, present only in this dialog, which opens the third-party
                            // list through the listener.
                            ClickableSpan thirdPartySpan = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (mListener != null) {
                                        mListener.showThirdPartyList();
                                    }
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(getResources().getColor(com.dc.angry.api.R.color.dc_protocol_highlight_color));
                                }
                            };

                            // Located the same way as the other two phrases. Its span is applied
                            // last, so if this phrase is missing the first two spans are built but
                            // never shown.
                            match = getContext().getResources().getString(com.dc.angry.api.R.string.a_sdk_third_party_list_match);
                            int posThirdParty = s.indexOf(match);
                            int thirdPartyLength = match.length();

                            builder.setSpan(thirdPartySpan, posThirdParty, posThirdParty + thirdPartyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // 设置超链接可点
                            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                            // Transparent, so tapping a link leaves no highlight behind it.
                            contentTv.setHighlightColor(getResources().getColor(com.dc.angry.api.R.color.dc_transparent));
                            // Reached only when all three spans were set without an exception.
                            contentTv.setText(builder);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        this.mRejectTv = (TextView) findViewById(R.id.dc_dialog_protocol_home_reject);
        this.mAgreeTv = (TextView) findViewById(R.id.dc_dialog_protocol_home_agree);

        // 海外包, 需要控制
        if (!AgreementSdk.getInstance().isChineseMainland && AgreementSdk.getInstance().isHideRejectBtn) {
            mRejectTv.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAgreeTv.getLayoutParams();
            // The reject button is gone, so the agree button is anchored to the parent's start,
            // and the params are reassigned for the change to apply.
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            mAgreeTv.setLayoutParams(params);

            ViewCalculateUtil.setViewLayoutParam(mAgreeTv, 0, 40, 86, 86);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {

        this.mRejectTv.setOnClickListener(v -> {
            // On mainland, rejecting opens a second confirmation instead of refusing, and nothing
            // is reported to the listener or HookEvent here.
            if (AgreementSdk.getInstance().isChineseMainland) {
                BaseDialog dialog = new PlusReconfirmDialog(activity, mListener);
                // Full-screen adaptation is turned off on the reconfirm dialog before it is shown.
                dialog.setAdapterFullScreen(false);
                DialogUtils.getInstance().showDialog(dialog, activity);
            } else {
                // Outside mainland, refusal is immediate: listener, then HookEvent, then exit.
                if (mListener != null) {
                    mListener.refuse();
                }
                mHookEvent.refuse();
                DialogUtils.getInstance().exit();
            }
        });

        this.mAgreeTv.setOnClickListener(v -> {
            // Agree reports in the same order as refuse before exiting.
            if (mListener != null) {
                mListener.agree();
            }
            mHookEvent.agree();
            DialogUtils.getInstance().exit();
        });

    }
}
