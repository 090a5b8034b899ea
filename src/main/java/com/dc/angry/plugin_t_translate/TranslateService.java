/*
 * Translates text asynchronously, with a local cache in front of two remote translators. translate
 * runs on a worker thread and rejects empty text. It returns a cached result keyed by the MD5 of
 * the text plus the target language. Otherwise it tries the Google gateway and falls back to the
 * Biying backend request when Google throws or returns nothing. A result from either source is
 * saved to the cache before the callback fires. onServiceLoad must run before onServiceStart,
 * because start reads config for the Google timeout and also defers cache setup until the Android
 * onCreate event.
 */
package com.dc.angry.plugin_t_translate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.ITranslateService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.base.task.api.IDisposable;
import com.dc.angry.plugin_t_translate.db.TranslateCache;
import com.dc.angry.plugin_t_translate.log.TranslateErrorReporter;
import com.dc.angry.plugin_t_translate.translator.biying.BiyingTranslator;
import com.dc.angry.plugin_t_translate.translator.google.GoogleTranslator;
import com.dc.angry.utils.common.EncryptUtils;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.log.Agl;

@ServiceProvider(ITranslateService.class)
public class TranslateService implements ITranslateService, IServiceLifecycle<TranslateService.Config> {
    IAndroidService mAndroidService;
    private Config config;

    /**
     * Maps a target code to the form sent to Google: any code containing zh- other than exactly
     * zh-cn becomes zh-tw, and otherwise everything from the first hyphen is dropped; for example
     * zh-hk gives zh-tw, zh-cn gives zh, en-us gives en and ja stays ja.
     */
    private String getGoogleLanguage(String aim){
        if(aim.contains("zh-") && !aim.equals("zh-cn")){
            return "zh-tw";
        }else{
            return aim.contains("-") ? aim.substring(0,aim.indexOf("-")) : aim;
        }
    }

    @Override
    public void onServiceStart() {
        // The cache needs a Context, so its database is opened when the Android lifecycle reports
        // onCreate; translate relies on that having happened.
        mAndroidService.getLifeCycle().getOnCreate().subscribe(bundle -> TranslateCache.getInstance().init(mAndroidService.getContext()));
        GoogleTranslator.getGatewayService().setTimeoutSeconds(config.timeOut);
    }

    @Override
    public ITask<String> translate(String text, String fromName , String aimName) {
        return Tasker.empty()
                .runOnSubThread(UIHandler.INSTANCE.sub())
                .<String>hookMap((box, callback)-> {
                    if(text == null || text.equals("")){
                        callback.onError(TranslateFactory.Translate_ERROR.create(814001));
                        return;
                    }
                    // fromName is not part of the key, so the same text in the same target
                    // language shares one cache entry whatever source language was given.
                    final String md5 = EncryptUtils.encryptMD5ToString(text + aimName);
                    String cache = TranslateCache.getInstance().getContent(md5);
                    if(cache != null && !cache.equals("")){
                        Agl.d("此次翻译为缓存的翻译!");
                        callback.onSuccess(cache);
                        return;
                    }
                    TranslateErrorReporter report = new TranslateErrorReporter();
                    report.setTextLength(text.length());
                    report.setStartTime(System.currentTimeMillis());
                    try {
                        String result = GoogleTranslator.getGatewayService().translate(text, fromName, getGoogleLanguage(aimName));
                        if (!result.equals("")) {
                            Agl.d("此次翻译为google翻译!");
                            TranslateCache.getInstance().save(md5, result);
                            callback.onSuccess(result);
                        } else {
                            // An empty Google result is turned into an exception so that it takes
                            // the same fallback path as a failed request.
                            throw  new Exception("Google翻译内容为空!");
                        }
                    } catch (Exception e) {
                        report.setEndTime(System.currentTimeMillis());
                        report.reportError(e);
                        // Google failed: fall back to the backend translation
                        BiyingTranslator.getInstance().requestTranslation(text, fromName, aimName).await(new IAwait<IBaseGatewayService.GatewayRespondInfo>() {
                            @Override
                            public void onSuccess(IBaseGatewayService.GatewayRespondInfo data) {
                                // The translated text is read from data.aim_content in the JSON
                                // body and cached under the same key a Google result would use.
                                String res = ((JSONObject) JSON.parseObject(data.body).get("data")).get("aim_content").toString();
                                TranslateCache.getInstance().save(md5 ,res);
                                Agl.d("此次翻译为后端的必应翻译!");
                                callback.onSuccess(res);
                            }

                            @Override
                            public void onError(Throwable error) {
                                callback.onError(TranslateFactory.Translate_ERROR.create(error));
                            }

                            @Override
                            public void onSubscribe(IDisposable disposable) {
                            }
                        });
                    }
                })
                .toTask();
    }

    @Override
    public void onServiceLoad(TranslateService.Config config) {
        this.config = config;
    }

    @Override
    public void onServiceUnload() {
    }

    public static class Config{

        public final int timeOut;

        @JSONCreator
        public Config(@JSONField(name = "google_translate_timeout") int timeOut){
            this.timeOut = timeOut;
        }
    }
}
