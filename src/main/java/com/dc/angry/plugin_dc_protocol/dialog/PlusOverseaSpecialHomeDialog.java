/*
 * Shows an overseas consent dialog whose content depends on a country code. The constructor maps
 * the code to a minimum age and a flag for a third consent line. initView reveals and fills the
 * optional lines and builds clickable user-agreement and privacy-policy links, with all text
 * arriving through AgreementSdk.getString callbacks. initEvent wires the buttons: agree requires
 * all three checkboxes, then notifies the listener and HookEvent and calls DialogUtils.exit, while
 * reject opens AgreementSdk's reconfirm dialog with the same listener.
 */
package com.dc.angry.plugin_dc_protocol.dialog;

import android.app.Activity;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dc.angry.abstraction.ui.DCCheckBoxView;
import com.dc.angry.abstraction.ui.DCLazyOnClickListener;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.plugin_dc_protocol.AgreementSdk;
import com.dc.angry.plugin_dc_protocol.R;
import com.dc.angry.plugin_dc_protocol.base.BaseDialog;
import com.dc.angry.plugin_dc_protocol.impl.IPrivacyListener;
import com.dc.angry.utils.common.StringUtils;
import com.dc.angry.utils.log.Agl;
import com.dc.plugin_protocol.action.HookEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlusOverseaSpecialHomeDialog extends BaseDialog {

    /**
     * May be null; every use of it is guarded.
     */
    private final IPrivacyListener mListener;
    private TextView mAgreeTv;
    private TextView mRejectTv;
    private final HookEvent mHookEvent;
    /**
     * All three boxes must be checked to agree, including any left hidden; for codes other than KR
     * and KOR they start out checked.
     */
    private DCCheckBoxView mDCCheckBoxView1;
    private DCCheckBoxView mDCCheckBoxView2;
    private DCCheckBoxView mDCCheckBoxView3;
    /**
     * The minimum age from the country lists, or 0 when the code is in none of them, which leaves
     * the age line hidden.
     */
    private final int mAge;
    /**
     * True only for KR and KOR, where the third line and box are shown and nothing is pre-checked.
     */
    private boolean isShowContent3 = false;

    public PlusOverseaSpecialHomeDialog(Activity activity, String countryCode, final IPrivacyListener listener) {
        super(activity);
        // countryCode must be non-null; upper-casing with Locale.ROOT makes the lookup
        // case-insensitive and independent of the device locale, so "kr" becomes "KR".
        String code = countryCode.toUpperCase(Locale.ROOT);
        this.mListener = listener;
        mHookEvent = new HookEvent();
        // Each age list holds both two-letter and three-letter codes, so either form matches; the
        // lists are tried from 13 upward and the first hit wins.
        List<String> age13List = new ArrayList<>();
        age13List.add("MT");
        age13List.add("SE");
        age13List.add("EE");
        age13List.add("FI");
        age13List.add("PT");
        age13List.add("DK");
        age13List.add("BE");
        age13List.add("LV");
        age13List.add("GB");
        age13List.add("US");
        age13List.add("NO");
        age13List.add("SG");
        age13List.add("IS");
        age13List.add("JP");
        age13List.add("MLT");
        age13List.add("SWE");
        age13List.add("EST");
        age13List.add("FIN");
        age13List.add("PRT");
        age13List.add("DNK");
        age13List.add("BEL");
        age13List.add("LVA");
        age13List.add("GBR");
        age13List.add("USA");
        age13List.add("NOR");
        age13List.add("SGP");
        age13List.add("ISL");
        age13List.add("JPN");
        List<String> age14List = new ArrayList<>();
        age14List.add("LT");
        age14List.add("IT");
        age14List.add("ES");
        age14List.add("AT");
        age14List.add("BG");
        age14List.add("CY");
        age14List.add("CA");
        age14List.add("KR");
        age14List.add("LTU");
        age14List.add("ITA");
        age14List.add("ESP");
        age14List.add("AUT");
        age14List.add("BGR");
        age14List.add("CYP");
        age14List.add("CAN");
        age14List.add("KOR");
        List<String> age15List = new ArrayList<>();
        age15List.add("FR");

        age15List.add("GR");
        age15List.add("CZ");

        age15List.add("FRA");
        age15List.add("GRC");
        age15List.add("CZE");
        List<String> age16List = new ArrayList<>();
        age16List.add("HU");
        age16List.add("NL");
        age16List.add("SK");
        age16List.add("DE");
        age16List.add("IE");
        age16List.add("HR");
        age16List.add("LU");
        age16List.add("SI");
        age16List.add("PL");
        age16List.add("RO");
        age16List.add("NZ");
        age16List.add("CH");
        age16List.add("HUN");
        age16List.add("NLD");
        age16List.add("SVK");
        age16List.add("DEU");
        age16List.add("IRL");
        age16List.add("HRV");
        age16List.add("LUX");
        age16List.add("SVN");
        age16List.add("POL");
        age16List.add("ROU");
        age16List.add("NZL");
        age16List.add("CHE");
        List<String> age18List = new ArrayList<>();
        age18List.add("BR");
        age18List.add("IN");
        age18List.add("ID");
        age18List.add("AU");
        age18List.add("BRA");
        age18List.add("IND");
        age18List.add("IDN");
        age18List.add("AUS");
        List<String> showContent3List = new ArrayList<>();
        showContent3List.add("KR");
        showContent3List.add("KOR");

        // Example: "KR" misses the 13 list and hits the 14 list, so mAge is 14, and it also sets
        // isShowContent3; "XX" falls through to 0.
        if (age13List.contains(code)) {
            mAge = 13;
        } else if (age14List.contains(code)) {
            mAge = 14;
        } else if (age15List.contains(code)) {
            mAge = 15;
        } else if (age16List.contains(code)) {
            mAge = 16;
        } else if (age18List.contains(code)) {
            mAge = 18;
        } else {
            mAge = 0;
        }
        if (showContent3List.contains(code)) {
            isShowContent3 = true;
        }

    }

    @Override
    public Builder getBuilder() {
        // Replaces the base builder entirely: 720 is scaled as the width and 648 is scaled on the
        // width axis as the height, with no animation resource and no dim, so a stacked instance
        // keeps the theme animation.
        return new Builder()
                .dialogWidth(720)
                .dialogHeightLand(648)
                .touchOutsideCancelable(false)
                .interceptBackPressed(interceptBackPressed());
    }

    @Override
    public int getContentView() {
        return R.layout.dc_dialog_oversea_sepcial;
    }

    @Override
    public void initView() {
        mAgreeTv = findViewById(R.id.dc_dialog_oversea_sepcial_agree);
        mRejectTv = findViewById(R.id.dc_dialog_oversea_sepcial_reject);

        mDCCheckBoxView1 = findViewById(R.id.dc_dialog_oversea_sepcial_cb1);
        mDCCheckBoxView2 = findViewById(R.id.dc_dialog_oversea_sepcial_cb2);
        mDCCheckBoxView3 = findViewById(R.id.dc_dialog_oversea_sepcial_cb3);
        TextView contentTv1 = findViewById(R.id.dc_dialog_oversea_sepcial_content1);
        TextView contentTv2 = findViewById(R.id.dc_dialog_oversea_sepcial_content2);
        TextView contentTv3 = findViewById(R.id.dc_dialog_oversea_sepcial_content3);
        TextView contentTv4 = findViewById(R.id.dc_dialog_oversea_sepcial_bottom_tv);
        //韩国有checkbox 3
        if (isShowContent3) {
            AgreementSdk.getInstance().getString(activity, R.string.dc_protocol_special_home_content4, contentTv4::setText);
            // Content3 and checkbox 3 are made visible only here; for other codes they keep their
            // layout visibility.
            contentTv3.setVisibility(View.VISIBLE);
            mDCCheckBoxView3.setVisibility(View.VISIBLE);
            AgreementSdk.getInstance().getString(activity, R.string.dc_protocol_special_home_content3, text -> contentTv3.setText(text));

        }
        //mAge 为0表示不需要支持多少岁用户注册。
        if (mAge > 0) {
            contentTv2.setVisibility(View.VISIBLE);
            mDCCheckBoxView2.setVisibility(View.VISIBLE);
            // Formats the template with mAge when the text arrives, for example 14 for KR.
            AgreementSdk.getInstance().getString(activity, R.string.dc_protocol_special_home_content2, s -> contentTv2.setText(StringUtils.formatSafely(s, mAge)));
        }
        if (!isShowContent3) {
            // Outside KR and KOR all boxes, hidden ones included, are pre-checked and set to the
            // black box style, so the agree check passes without user input.
            mDCCheckBoxView1.setCheckStatus(true);
            mDCCheckBoxView2.setCheckStatus(true);
            mDCCheckBoxView3.setCheckStatus(true);
            mDCCheckBoxView1.setBoxBlack();
            mDCCheckBoxView2.setBoxBlack();
            mDCCheckBoxView3.setBoxBlack();
        }
        AgreementSdk.getInstance().getString(activity, R.string.dc_protocol_special_home_content4, contentTv4::setText);
        AgreementSdk.getInstance().getString(activity, R.string.dc_protocol_special_home_content1, new Action1<String>() {
            @Override
            public void call(String contentStr) {
                try {
                    // The match strings come from the context's resources, while the colors below
                    // go through the overridden getResources and so use the SDK's.
                    String agreement = getContext().getResources().getString(com.dc.angry.api.R.string.a_sdk_user_agreement_match).trim();
                    int indexStart = contentStr.indexOf(agreement);
                    // A 14-character match found at index 9 spans 9 to 23; if the match is absent,
                    // indexStart is -1, setSpan throws, and the catch below leaves contentTv1
                    // without this text.
                    int indexEnd = agreement.length() + indexStart;
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(contentStr);
                    // Each link is a DCLazyOnClickListener span recolored with the highlight
                    // color; this one opens the user agreement through the listener.
                    ClickableSpan span = new DCLazyOnClickListener() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(com.dc.angry.api.R.color.dc_protocol_highlight_color));
                        }

                        @Override
                        public void onLazyClick(View view) {
                            if (mListener != null) {
                                mListener.showUserAgreement();
                            }
                        }
                    };
                    ssb.setSpan(span, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String pricacy = getContext().getResources().getString(com.dc.angry.api.R.string.a_sdk_privacy_policy_match);
                    int indexStart2 = contentStr.indexOf(pricacy);
                    int indexEnd2 = pricacy.length() + indexStart2;
                    // The same pattern, opening the privacy policy instead.
                    ClickableSpan span2 = new DCLazyOnClickListener() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(com.dc.angry.api.R.color.dc_protocol_highlight_color));
                        }

                        @Override
                        public void onLazyClick(View view) {
                            if (mListener != null) {
                                mListener.showPrivacyPolicy();
                            }
                        }
                    };
                    ssb.setSpan(span2, indexStart2, indexEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // LinkMovementMethod makes the spans clickable, and the transparent highlight
                    // hides the pressed background.
                    contentTv1.setMovementMethod(LinkMovementMethod.getInstance());
                    contentTv1.setHighlightColor(getResources().getColor(com.dc.angry.api.R.color.dc_transparent));
                    contentTv1.setText(ssb);
                } catch (Exception e) {
                    // Any failure while building the links is only logged.
                    Agl.e("Protocol errMsg:" + e.getMessage());
                }

            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mRejectTv.setOnClickListener(new DCLazyOnClickListener() {
            @Override
            public void onLazyClick(View v) {
                // The reject handler does not dismiss this dialog; it opens the reconfirm dialog,
                // passing false and the same listener.
                AgreementSdk.getInstance().showReconfirmDialog(new WeakReference<>(activity), false, mListener);
            }
        });
        mAgreeTv.setOnClickListener(new DCLazyOnClickListener() {

            @Override
            public void onLazyClick(View v) {
                // For KR and KOR the user must tick all three boxes, since none start checked; for
                // other codes this passes because initView pre-checked them.
                if (mDCCheckBoxView1.isChecked() && mDCCheckBoxView2.isChecked() && mDCCheckBoxView3.isChecked()) {
                    if (mListener != null) {
                        mListener.agree();
                    }
                    mHookEvent.agree();
                    // Runs only after the listener, if set, and HookEvent have been told of the
                    // agreement.
                    DialogUtils.getInstance().exit();
                } else {
                    // Shows the tips string as a short toast and leaves the dialog open.
                    Toast.makeText(getContext(), R.string.dc_protocol_special_home_tips, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
