/*
 * Holds a config name and the type it is read as; the provider generator turns the first one into
 * a cfgMgr.read call.
 */
package com.dc.angry.compiler.bean;

import javax.lang.model.type.TypeMirror;

public class ConfigLoadInfo {
    public final String configName;
    public final TypeMirror typeMirror;

    public ConfigLoadInfo(String configName, TypeMirror typeMirror) {
        this.configName = configName;
        this.typeMirror = typeMirror;
    }
}
