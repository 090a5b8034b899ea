/*
 * Collects each annotated type element's EngineApi annotation into one map, which takeInfo
 * returns. Repeated accept calls add to that same map.
 */
package com.dc.angry.compiler.info;

import com.dc.angry.base.apt.ano.EngineApi;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

class EngineApiInfo implements IAnoInfoCollector<Map<TypeElement, EngineApi>> {

    private Map<TypeElement, EngineApi> engineApis = new HashMap<>();

    @Override
    public void accept(TypeElement root, Set<? extends Element> elements) {
        elements.forEach(element -> {
            EngineApi engineApi = ((TypeElement) element).getAnnotation(EngineApi.class);
            // The cast assumes every element is a type; a type passed twice keeps only its latest
            // annotation.
            engineApis.put((TypeElement) element, engineApi);
        });
    }

    @Override
    public Map<TypeElement, EngineApi> takeInfo() {
        return engineApis;
    }

}
