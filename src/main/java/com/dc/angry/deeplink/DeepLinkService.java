/*
 * Delivers the URI that opened the activity to a single listener, holding it until one is
 * registered. On each activity create it reads the intent data. If a listener is set, the listener
 * is called at once; otherwise the string waits in dataDeepLink until registerListener hands it
 * over. An empty string means nothing is pending, and each link is passed on once.
 */
package com.dc.angry.deeplink;

import android.net.Uri;

import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IDeepLinkService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.action.Action1;

@ServiceProvider(IDeepLinkService.class)
public class DeepLinkService implements IDeepLinkService, IServiceLifecycle<Object> {

    Action1<String> action;
    IAndroidService mAndroidService;

    String dataDeepLink = "";

    @Override
    public void onServiceStart() {
        mAndroidService.getLifeCycle().getOnCreate().subscribe(bundle -> {
            Uri data = mAndroidService.getActivity().getIntent().getData();
            if (data != null) {
                dataDeepLink = data.toString();
                if (action != null) {
                    action.call(dataDeepLink);
                    dataDeepLink = "";
                }
            }
        });
    }

    @Override
    public void onServiceLoad(Object o) {

    }

    @Override
    public void registerListener(Action1<String> action) {
        // A new listener replaces the previous one; passing null keeps any pending link waiting.
        this.action = action;
        if (!dataDeepLink.equals("")) {
            if (action != null) {
                action.call(dataDeepLink);
                dataDeepLink = "";
            }
        }
    }

    @Override
    public void onServiceUnload() {

    }
}
