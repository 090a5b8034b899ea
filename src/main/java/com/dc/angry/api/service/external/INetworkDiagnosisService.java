package com.dc.angry.api.service.external;

/**
 * Diagnoses the network when the gateway can't be reached.
 */
public interface INetworkDiagnosisService {

    /**
     * Runs the diagnosis without showing anything; type says which gateway failed.
     */
    void startDiagnosisNoUI(int type);
}
