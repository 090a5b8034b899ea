/*
 * Holds state shared across annotation-processing rounds: compiler utilities, the module name
 * option, a build directory, and three collectors for provider, service-definition and engine-API
 * annotations. chain2RetrieveInfo routes each round's annotated elements to the matching
 * collector. chain2GenerateCode is called once at the end; it passes the collected data to four
 * code generators and then clears the singleton. create must therefore run before getInstance, and
 * getInstance fails after release. It also offers helpers for type lookup, naming and writing
 * source files.
 */
package com.dc.angry.compiler;

import com.dc.angry.base.apt.ano.EngineApi;
import com.dc.angry.base.apt.ano.ServiceDefine;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.ano.ServiceProviders;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.tuple.Tuple3;
import com.dc.angry.compiler.bean.ServiceProviderData;
import com.dc.angry.compiler.gen.CodeAgent;
import com.dc.angry.compiler.info.IAnoInfoCollector;
import com.dc.angry.compiler.info.InfoAgent;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.MirroredTypeException;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.FileObject;
import javax.tools.StandardLocation;

public class CompilerDirtyWorker {

    private static CompilerDirtyWorker worker;

    /**
     * One collector per annotation group, kept for the whole run so that data from every round is
     * combined before generation.
     */
    private Tuple3<IAnoInfoCollector<Set<ServiceProviderData>>, IAnoInfoCollector<Map<TypeMirror, String>>, IAnoInfoCollector<Map<TypeElement, EngineApi>>> infoCollect = new Tuple3<>(InfoAgent.serviceProviderInfo(), InfoAgent.serviceDefineInfo(), InfoAgent.engineInfo());

    private Elements elementUtil;

    private Types typeUtil;

    private Filer filer;

    private String moduleName;

    private String buildDir;

    private CompilerDirtyWorker(ProcessingEnvironment processingEnvironment) {
        elementUtil = processingEnvironment.getElementUtils();
        typeUtil = processingEnvironment.getTypeUtils();
        filer = processingEnvironment.getFiler();
        // Read from the processor option name, passed as -Aname=...; it is null when the option is
        // absent.
        moduleName = processingEnvironment.getOptions().get("name");
        try {
            // Creates a resource named t at the class-output root only to learn its location. The
            // path then climbs five parent directories, and that directory's URI path becomes
            // buildDir.
            FileObject t = filer.createResource(StandardLocation.CLASS_OUTPUT, "", "t", (Element[]) null);
            String tPath = Paths.get(t.toUri()).getParent().getParent().getParent().getParent().getParent().toUri().getPath();
            buildDir = tPath;
        } catch (Exception e) {
            // Any failure, including a path with fewer than five parents (getParent returns null,
            // causing a NullPointerException), ends here, and the original cause is not attached.
            throw new IllegalStateException("获取rootDir失败");
        }
    }

    /**
     * Throws both before create has run and after release has cleared the instance.
     */
    public static CompilerDirtyWorker getInstance() {
        if (worker != null) {
            return worker;
        }
        throw new RuntimeException("where is the worker?");
    }

    static void create(ProcessingEnvironment processingEnvironment) {
        worker = new CompilerDirtyWorker(processingEnvironment);
    }

    /**
     * Returns null when the type has no TypeElement, for example a primitive.
     */
    public TypeElement getExtracted(final VariableElement value) {
        TypeMirror typeMirror = value.asType();
        Element valueTypeElement = typeUtil.asElement(typeMirror);
        if (valueTypeElement instanceof TypeElement) {
            return (TypeElement) valueTypeElement;
        }
        return null;
    }

    public TypeElement mirrorAsElement(final TypeMirror typeMirror) {
        return (TypeElement) typeUtil.asElement(typeMirror);
    }

    /**
     * Reading a Class-valued annotation member during processing throws MirroredTypeException, so
     * run should perform that read and the exception's mirror is returned.
     */
    public static TypeMirror getTypeValue(Action0 run) {
        try {
            run.call();
        } catch (MirroredTypeException e) {
            return e.getTypeMirror();
        }
        // It should throw, but just in case
        return null;
    }

    public String getBasePackageName(TypeElement typeElement) {
        return elementUtil.getPackageOf(typeElement).toString();
    }

    /**
     * Joins the dot-separated parts of the qualified name with $ and prefixes Provider$. For
     * example, a.b.Foo gives Provider$a$b$Foo in package a.b.
     */
    public ClassName getServiceProviderClassName(ServiceProviderData data) {
        String[] tArr = data.typeElement.toString().split("[.]");
        StringBuilder classType = new StringBuilder();
        for (int i = 0; i < tArr.length - 1; i++) {
            classType.append(tArr[i]).append("$");
        }
        classType.append(tArr[tArr.length - 1]);
        return ClassName.get(getBasePackageName(data.typeElement), "Provider$" + classType);
    }

    /**
     * IO errors are printed rather than rethrown, so a failed write does not stop the remaining
     * generators.
     */
    public void write2Filer(final JavaFile javaFile) {
        try {
            javaFile.writeTo(filer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * ServiceProvider and ServiceProviders share the first collector. Elements are fetched once
     * per round, so a collector may be called in several rounds.
     */
    void chain2RetrieveInfo(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        annotations.forEach(annotation -> {
            Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(annotation);
            if (checkEquals(annotation, ServiceProvider.class) || checkEquals(annotation, ServiceProviders.class)) {
                infoCollect.getItem1().accept(annotation, elements);
            }
            if (checkEquals(annotation, ServiceDefine.class)) {
                infoCollect.getItem2().accept(annotation, elements);
            }
            if (checkEquals(annotation, EngineApi.class)) {
                infoCollect.getItem3().accept(annotation, elements);
            }
        });
    }

    /**
     * The provider collector's data feeds three of the four generators, and both file-based
     * generators receive buildDir. release runs last.
     */
    void chain2GenerateCode() {
        CodeAgent.providerCodeGen()
                .seekFood(infoCollect.getItem1().takeInfo())
                .generateCode();
        CodeAgent.mgrCodeGen()
                .seekFood(infoCollect.getItem1().takeInfo(), infoCollect.getItem2().takeInfo(), infoCollect.getItem3().takeInfo())
                .generateCode();
        CodeAgent.apiMapperCodeGen(buildDir)
                .seekFood(infoCollect.getItem3().takeInfo())
                .generateCode();
        CodeAgent.configTemplateGen(buildDir)
                .seekFood(infoCollect.getItem1().takeInfo())
                .generateCode();
        release();
    }

    /**
     * Compares by qualified name, because the annotation's TypeElement and the Class object are
     * different representations of the same type.
     */
    private boolean checkEquals(final TypeElement typeElement, final Class clazz) {
        return typeElement.getQualifiedName().toString().equals(clazz.getCanonicalName());
    }

    public static String onLoadFuncName() {
        return "onServiceLoad";
    }

    public static String onStartFuncName() {
        return "onServiceStart";
    }

    public static String onUnloadFuncName() {
        return "onServiceUnload";
    }

    private static void release() {
        CompilerDirtyWorker.worker = null;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void print(Object... objArr) throws IOException {
    }
}
