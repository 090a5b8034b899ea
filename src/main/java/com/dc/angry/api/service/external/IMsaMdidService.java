package com.dc.angry.api.service.external;

import com.dc.angry.base.task.ITask;

/**
 * The device's OAID from the MSA identifier service.
 */
public interface IMsaMdidService {
    ITask<String> getMdidOaid();
}
