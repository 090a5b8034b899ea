/*
 * Annotation processor that hands all work to the CompilerDirtyWorker singleton. init creates the
 * worker, each round with matching annotations feeds it the annotated elements, and the final
 * round triggers code generation once every round's data has been collected.
 */
package com.dc.angry.compiler;

import com.dc.angry.base.apt.ano.EngineApi;
import com.dc.angry.base.apt.ano.ServiceDefine;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.ano.ServiceProviders;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;

public class AngryCompiler extends AbstractProcessor {

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        CompilerDirtyWorker.create(processingEnv);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // Rounds without supported annotations, including the last one, skip collection but still
        // reach the processingOver check.
        if (annotations.size() != 0) {
            CompilerDirtyWorker.getInstance().chain2RetrieveInfo(annotations, roundEnv);
        }

        if (roundEnv.processingOver()) {
            CompilerDirtyWorker.getInstance().chain2GenerateCode();
        }
        // Returning true claims these annotations, so later processors are not asked to handle
        // them.
        return true;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        // The canonical names here must match the ones checkEquals compares against.
        Set<String> set = new HashSet<>();
        set.add(ServiceProvider.class.getCanonicalName());
        set.add(ServiceProviders.class.getCanonicalName());
        set.add(ServiceDefine.class.getCanonicalName());
        set.add(EngineApi.class.getCanonicalName());
        return set;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.RELEASE_8;
    }
}
