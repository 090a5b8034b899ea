package com.dc.angry.google_login.core;

import com.dc.angry.api.service.internal.IThirdSdkService;
import com.dc.angry.base.apt.ano.ServiceProvider;

/**
 * The Google sign-in SDK needs no start-up of its own: the sign-in client is built by the first
 * login.
 */
@ServiceProvider(value = IThirdSdkService.class, extra = "google")
public class GoogleThirdSdkService implements IThirdSdkService {
}
