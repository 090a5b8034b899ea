/*
 * Mutable record of what the generators need about one provider class: the element, its provider
 * annotations, its lifecycle flags and its injectable fields.
 */
package com.dc.angry.compiler.bean;

import com.dc.angry.base.apt.ano.FindService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.tuple.Tuple2;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;

public class ServiceProviderData {
    public boolean onStart;
    public boolean onUnload;
    public TypeElement typeElement;
    /**
     * Item1 tells whether an onLoad method exists; item2 lists its config parameters, and an empty
     * array means a no-argument call.
     */
    public Tuple2<Boolean, ConfigLoadInfo[]> onLoadFuncInfo;
    public ServiceProvider[] serviceProviders;
    public List<Tuple2<VariableElement, FindService>> serviceFindings = new ArrayList<>();

}
