package com.dc.angry.plugin_libs_ksc;

import android.content.Context;

import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.log.Agl;

import java.util.Arrays;

/**
 * Holds the module config text for the dispatcher and answers the link's chacha20 requests.
 */
public class KSecureValidation {

    /**
     * The asset that holds the module config as plain JSON: {"module": {"services": [...], "config": {...}}}.
     */
    public static final String CONFIG_ASSET = "angry_config.json";

    private static final KSecureValidation INSTANCE = new KSecureValidation();

    /**
     * The config text; read by JsonConfigManager, cleared by SDK.onApplicationCreate.
     */
    public String _rel_text;

    public static KSecureValidation GET() {
        return INSTANCE;
    }

    /**
     * Reads the config asset; a missing asset leaves "" and no module loads.
     */
    public void init(Context context) {
        _rel_text = DeviceUtil.readAssets(context, CONFIG_ASSET);
    }

    public void log(byte[] data) {
        Agl.d("KSecureValidation log: " + Arrays.toString(data));
    }

    /**
     * The link's chacha20 keys are not ours to hold: every request ends with state -1 and no data.
     */
    public void flip(KSNetMeta meta) {
        meta.dt = null;
        meta.state = -1;
    }
}
