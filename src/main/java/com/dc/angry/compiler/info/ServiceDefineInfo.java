/*
 * Maps each annotated type's TypeMirror to the path from its ServiceDefine annotation, rebuilt
 * through Path. takeInfo returns the field itself, so it reflects every accept call made so far.
 */
package com.dc.angry.compiler.info;

import com.dc.angry.base.apt.ano.ServiceDefine;
import com.dc.angry.base.arch.node.Path;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;

class ServiceDefineInfo implements IAnoInfoCollector<Map<TypeMirror, String>> {

    private Map<TypeMirror, String> defineMap = new HashMap<>();

    @Override
    public void accept(TypeElement root, Set<? extends Element> elements) {
        elements.forEach(element -> {
            TypeElement annotateElement = (TypeElement) element;
            ServiceDefine serviceDefine = annotateElement.getAnnotation(ServiceDefine.class);
            // The annotation's path string goes into Path and back out through toString, so the
            // stored value is Path's rendering rather than the literal annotation text.
            Path path = new Path(serviceDefine.path());
            defineMap.put(annotateElement.asType(), path.toString());
        });
    }

    @Override
    public Map<TypeMirror, String> takeInfo() {
        return defineMap;
    }
}
