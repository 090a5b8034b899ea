package com.dc.angry.facade;

import com.dc.angry.base.apt.ano.ReturnReference;

/**
 * The root object that the engine starts from. Each method hands the engine a service, typed by
 * the external api that the name in the first parameter maps to.
 */
public interface INativePreset {

    @ReturnReference("0")
    Object findDefaultService(String serviceName);

    @ReturnReference("0")
    Object findService(String serviceName, String extra);
}
