/*
 * Contract for collectors that take annotated elements through accept and hand back what they
 * gathered through takeInfo.
 */
package com.dc.angry.compiler.info;

import java.util.Set;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

public interface IAnoInfoCollector<D> {

    void accept(TypeElement root, Set<? extends Element> elements);

    D takeInfo();

}
