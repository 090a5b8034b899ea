package com.dc.angry.api.service.internal;

import com.dc.angry.api.service.external.IPayService;

/**
 * A pay service reached under the name of its social platform, such as "google".
 */
public interface ISocialPayService extends IPayService {
}
