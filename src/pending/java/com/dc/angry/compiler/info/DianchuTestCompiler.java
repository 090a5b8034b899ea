/*
 * Annotation processor that reads DianchuTest from each annotated element: a package name plus
 * parallel arrays names, tips, pageId and models. For every name, process writes five Java sources
 * as raw strings, each in its own subpackage: an empty interface, an empty bean class, a model, a
 * presenter and a dialog view. The presenter and dialog import each other, and all five import one
 * another's types, so a name's files only compile together, against base classes resolved on the
 * compile classpath. test builds just the interface, bean and model with JavaPoet and relies on
 * the utilities cached by init, so init must run first.
 */
package com.dc.angry.compiler.info;

import com.dc.angry.base.apt.ano.DianchuTest;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeSpec;

import java.io.Writer;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class DianchuTestCompiler extends AbstractProcessor {

    /**
     * Utilities cached by init; test reads mElementUtils, mFiler and mMessager, and process reads
     * mMessager.
     */
    private Elements mElementUtils;
    private Types mTypesUtils;
    private Messager mMessager;
    private Filer mFiler;

    /**
     * The compiler calls this once before any round. super.init comes first so that processingEnv
     * is set, because process reads its Filer from there.
     */
    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        this.mElementUtils = processingEnv.getElementUtils();
        this.mTypesUtils = processingEnv.getTypeUtils();
        this.mMessager = processingEnv.getMessager();
        this.mFiler = processingEnv.getFiler();
    }

    /**
     * Declares the newest source level this processor claims to support; javac warns when
     * compiling at a higher level.
     */
    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.RELEASE_8;
    }

    /**
     * Called once per round. It returns true to claim the annotation once annotated elements are
     * found, and false when a round has nothing for it.
     */
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        mMessager.printMessage(Diagnostic.Kind.NOTE, "ancely start process");
        // The final round and rounds without the annotation hand over an empty set, so nothing is
        // generated or claimed.
        if (annotations == null || annotations.isEmpty()) {
            return false;
        }
        // Each annotated element is handled on its own, so a failure in one still lets the later
        // elements run.
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(DianchuTest.class);
        if (elements == null || elements.isEmpty()) {
            return false;
        }
        Filer filer = processingEnv.getFiler();
        mMessager.printMessage(Diagnostic.Kind.NOTE, "ancely start process elements。size" + elements.size());
        for (Element element : elements) {
            // One try covers every name of this element. Any exception ends the element's
            // remaining names and is reported as an error. Examples are a FilerException for a
            // type name already created, or an index past the end of tips, pageId or models.
            try {
                DianchuTest test = element.getAnnotation(DianchuTest.class);
                String[] names = test.names();
                String packageName = test.packageName();
                String[] tips = test.tips();
                mMessager.printMessage(Diagnostic.Kind.NOTE, "ancely start process elements packageName: " + packageName);
                // i is name's position in names, so tips, pageId and models must each be at least
                // as long as names; finalI keeps that index for the dialog step.
                int i = 0;
                for (String name : names) {
                    int finalI = i;
                    {
                        // For packageName com.example and name Login this gives IPlusLogin in
                        // com.example.interfaces, PlusLoginBean in .bean, PlusLoginModel in
                        // .model, PlusLoginPresenter in .presenter and PlusLoginDialog in .dialog.
                        String className = "Plus" + name;
                        String interfaceClassName = "I" + className;
                        String interfacePackage = packageName + ".interfaces";

                        mMessager.printMessage(Diagnostic.Kind.NOTE, "ancely start process elements interfaceClassName: " + interfaceClassName);
                        mMessager.printMessage(Diagnostic.Kind.NOTE, "ancely start process elements interfacePackage: " + interfacePackage);

                        // Filer lets each type name be created only once per compilation, so a
                        // repeated name or a second element with the same package and name throws
                        // here.
                        JavaFileObject interfaceSourceFile = filer.createSourceFile(packageName + ".interfaces." + interfaceClassName);
                        Writer writer = interfaceSourceFile.openWriter();
                        writer.write("package " + packageName + ".interfaces;\n\n");
                        writer.write("public interface " + interfaceClassName + " {\n}");
                        // The interface is left empty; both the generated model and presenter
                        // implement it, tying them to one type.
                        writer.close();

                        {
                            String beanClassName = className + "Bean";
                            String beanPackage = packageName + ".bean";
                            // The empty bean becomes the type argument of the model, the
                            // presenter, the contract and the dialog.
                            JavaFileObject beanSourceFile = filer.createSourceFile(packageName + ".bean." + beanClassName);
                            Writer writerBean = beanSourceFile.openWriter();
                            writerBean.write("package " + packageName + ".bean;\n\n");
                            writerBean.write("public class " + beanClassName + " {\n}");
                            writerBean.close();

                            {
                                String modelClassName = className + "Model";
                                String modelPackage = packageName + ".model";
                                JavaFileObject modelSourceFile = filer.createSourceFile(packageName + ".model." + modelClassName);
                                Writer writerModel = modelSourceFile.openWriter();
                                writerModel.write("package " + packageName + ".model;\n\n");
                                // Imports name the bean and interface just written, plus
                                // BaseContract and BaseModel from the base package.
                                writerModel.write("import com.dc.angry.plugin_lp_dianchu.base.BaseContract;\n" +
                                        "import com.dc.angry.plugin_lp_dianchu.base.BaseModel;\n" +
                                        "import " + packageName + ".bean."+beanClassName+";\n" +
                                        "import " + packageName + ".interfaces."+interfaceClassName+";\n\n");

                                // The generated model's only constructor takes a
                                // BaseContract.Presenter typed on the bean and hands it to
                                // BaseModel; the presenter below builds the model that way.
                                writerModel.write("public class " + modelClassName + " extends BaseModel<"+beanClassName+
                                        "> implements "+interfaceClassName+" {\n" +
                                        "    public "+modelClassName+"(BaseContract.Presenter<" + beanClassName + "> contract) {\n" +
                                        "        super(contract);\n" +
                                        "    }\n}");
                                writerModel.close();

                                {
                                    String presenterName = className + "Presenter";
                                    String presenterPackage = packageName + ".presenter";
                                    // The dialog's name and package are fixed here because the
                                    // presenter's type parameters and imports already point at it,
                                    // even though it is written afterwards.
                                    String dialogPackage = packageName + ".dialog";
                                    String dialogName = className + "Dialog";
                                    JavaFileObject presenterSourceFile = filer.createSourceFile(presenterPackage + "." + presenterName);
                                    Writer writerPresenter = presenterSourceFile.openWriter();
                                    // In the generated presenter, getContract returns a new
                                    // anonymous contract on every call. That contract passes data
                                    // to the view's handlerResult and errors to handlerError, but
                                    // only while getView() is non-null. registerModel returns the
                                    // field m when set, and otherwise a fresh model built with
                                    // getContract().
                                    writerPresenter.write("package " + presenterPackage + ";\n\n" +
                                            "import com.dc.angry.plugin_lp_dianchu.base.BaseContract;\n" +
                                            "import com.dc.angry.plugin_lp_dianchu.base.BasePresenter;\n" +
                                            "import com.dc.angry.plugin_lp_dianchu.mvvm.ResponseBean;\n" +
                                            "import com.dc.angry.plugin_lp_dianchu.mvvm.ResponseErrBean;\n"+
                                            "import " + interfacePackage + "." + interfaceClassName + ";\n" +
                                            "import " + beanPackage + "." + beanClassName + ";\n" +
                                            "import " + dialogPackage + "." + dialogName+";\n" +
                                            "import " + modelPackage + "." + modelClassName +
                                            ";\n" +
                                                    "\n" +
                                                    "public class " + presenterName + " extends BasePresenter<"+dialogName+", "+modelClassName+", "+beanClassName+"> implements "+interfaceClassName+"{\n" +
                                                    "    @Override\n" +
                                                    "    public BaseContract.Presenter<"+beanClassName+"> getContract() {\n" +
                                                    "        return new BaseContract.Presenter<"+beanClassName+">() {\n" +
                                                    "\n" +
                                                    "            @Override\n" +
                                                    "            public void requestData(ResponseBean<"+beanClassName+"> responseBean) {\n" +
                                                    "                if (getView() != null) {\n" +
                                                    "                    getView().getContract().handlerResult(responseBean);\n" +
                                                    "                }\n" +
                                                    "            }\n" +
                                                    "\n" +
                                                    "            @Override\n" +
                                                    "            public void accessError(ResponseErrBean errBean) {\n" +
                                                    "                if (getView() != null) {\n" +
                                                    "                    getView().getContract().handlerError(errBean);\n" +
                                                    "                }\n" +
                                                    "            }\n" +
                                                    "        };\n" +
                                                    "    }\n" +
                                                    "\n" +
                                                    "    @Override\n" +
                                                    "    protected "+modelClassName+" registerModel() {\n" +
                                                    "        return m == null ? new "+modelClassName+"(getContract()): m;\n" +
                                                    "    }\n" +
                                                    "}");
                                    writerPresenter.close();

                                    {
                                        // Dialog values come from the arrays at this name's index.
                                        // For example, names {A, B} with pageId {P1, P2} gives B's
                                        // dialog page id P2.
                                        String tip = tips[finalI];
                                        String pageId = test.pageId()[finalI];
                                        String models = test.models()[finalI];
                                        JavaFileObject dialogSourceFile = filer.createSourceFile(dialogPackage + "." + dialogName);
                                        Writer writerDialog = dialogSourceFile.openWriter();
                                        // tip lands in the class header comment. pageId and models
                                        // are emitted as bare field names, so the dialog compiles
                                        // only if BehaviorConstant and BaseDialog declare fields
                                        // with exactly those names. getPresenter returns p when
                                        // set, else a new presenter, and the init methods and
                                        // getContentView are stubs.
                                        writerDialog.write("package " + dialogPackage + ";\n" +
                                                "/*\n" +
                                                " *  @描述：    "+tip+"\n" +
                                                " */\n" +
                                                "\n" +
                                                "import com.dc.angry.plugin_lp_dianchu.base.BaseDialog;"+
                                                "import com.dc.angry.plugin_lp_dianchu.base.BaseView;\n" +
                                                "import com.dc.angry.plugin_lp_dianchu.mvvm.ResponseBean;\n" +
                                                "import com.dc.angry.plugin_lp_dianchu.behavior.BehaviorConstant;" +
                                                "import " + beanPackage + "." + beanClassName+";\n" +
                                                "import " + interfacePackage + "." + interfaceClassName+";\n" +
                                                "import " + presenterPackage + "." + presenterName+";\n" +
                                                "\n" +
                                                "public class " + dialogName+" extends BaseView<"+presenterName+", "+beanClassName+"> {\n" +
                                                "    @Override\n" +
                                                "    protected void initEvent() {\n" +
                                                "    }\n" +
                                                "\n" +
                                                "    @Override\n" +
                                                "    protected void initData() {\n" +
                                                "\n" +
                                                "    }\n" +
                                                "\n" +
                                                "    @Override\n" +
                                                "    protected void initView() {\n" +
                                                "\n" +
                                                "    }\n" +
                                                "\n" +
                                                "    @Override\n" +
                                                "    public int getContentView() {\n" +
                                                "        return 0;\n" +
                                                "    }\n" +
                                                "\n" +
                                                "    @Override\n" +
                                                "    public void accessSuccess(ResponseBean<"+beanClassName+"> responseBean) {\n" +
                                                "\n" +
                                                "    }\n" +
                                                "\n" +
                                                "    @Override\n" +
                                                "    public "+presenterName+" getPresenter() {\n" +
                                                "        return p == null ? new "+presenterName+"() : p;\n" +
                                                "    }\n" +
                                                "\n" +
                                                "    @Override\n" +
                                                "    public String getPageId() {\n" +
                                                "        return BehaviorConstant."+pageId+";\n" +
                                                "    }\n" +
                                                "\n" +
                                                "    @Override\n" +
                                                "    public int windowsModel() {\n" +
                                                "        return BaseDialog." + models+";\n" +
                                                "    }\n" +
                                                "}");
                                        writerDialog.close();
                                    }


                                }
                            }
                        }
                        // Advanced only after all five files of this name are written; an
                        // exception leaves the loop through the catch first.
                        i++;
                    }

                }
            } catch (Exception e) {
                String errorMsg = e.getMessage();
                // An ERROR diagnostic makes the compilation fail, while the loop still goes on to
                // the remaining annotated elements.
                mMessager.printMessage(Diagnostic.Kind.ERROR, "ancely start process elements errorMsg: " + errorMsg);
            }
        }
        // True whenever annotated elements were present, even if some of them failed.
        return true;
    }

    /**
     * JavaPoet variant that builds only the interface, bean and model, without the "Plus" prefix:
     * name "Login" gives ILogin, LoginBean and LoginModel. The model refers to the interface and
     * bean by name, and both are written here together with it.
     */
    public void test(RoundEnvironment roundEnvironment) {
        Set<? extends Element> elements = roundEnvironment.getElementsAnnotatedWith(DianchuTest.class);
        for (Element element : elements) {
            TypeElement typeElement = (TypeElement) element.getEnclosingElement();
            element.asType();
            DianchuTest test = element.getAnnotation(DianchuTest.class);
            String[] names = test.names();
            String packageName = test.packageName();
            String[] tips = test.tips();

            for (String name : names) {

                // Here the names have no Plus prefix, but the package layout (.interfaces, .bean,
                // .model) matches process, so the ClassNames below point at the files this loop
                // writes.
                String className = "I" + name;
                String modelClassName = name + "Model";
                String beanClassName = name + "Bean";

                TypeSpec typeSpec = TypeSpec.interfaceBuilder(className).build();
                TypeSpec beanTypeSpec = TypeSpec.classBuilder(beanClassName).build();

                TypeElement baseModelElement = mElementUtils.getTypeElement("com.dc.angry.plugin_lp_dianchu.base.BaseModel");
                TypeElement presenterElement = mElementUtils.getTypeElement("com.dc.angry.plugin_lp_dianchu.base.BaseContract$Presenter");
                // ClassNames built from package and simple name let JavaPoet emit imports in the
                // model for the interface and bean.
                ClassName interfaceClass = ClassName.get(packageName + ".interfaces", className);
                ClassName beanClass = ClassName.get(packageName + ".bean", beanClassName);

                // Same shape as the constructor process writes as text: a public constructor
                // taking BaseContract.Presenter of the bean and forwarding it to super.
                MethodSpec constructor = MethodSpec.constructorBuilder()
                        .addModifiers(Modifier.PUBLIC)
                        .addParameter(ParameterizedTypeName.get(ClassName.get(presenterElement), beanClass),"contract")
                        .addStatement("super(contract)")
                        .build();
                // The superclass here is BaseModel<bean>, as process writes it.
                ParameterizedTypeName parName = ParameterizedTypeName.get(ClassName.get(baseModelElement), beanClass);
                TypeSpec modelTypeSpec =
                        TypeSpec
                                .classBuilder(modelClassName)
                                .superclass(parName)
                                .addSuperinterface(interfaceClass)
                                .addMethod(constructor)
                                .build();



                // Files are written in the order interface, bean, model. If one throws, the rest
                // for this name are skipped and the loop moves to the next name, reporting an
                // error each time.
                try {
                    JavaFile.builder(packageName + ".interfaces", typeSpec)
                            .build().writeTo(mFiler);
                    JavaFile.builder(packageName + ".bean", beanTypeSpec)
                            .build().writeTo(mFiler);
                    JavaFile.builder(packageName + ".model", modelTypeSpec)
                            .build().writeTo(mFiler);
                } catch (Exception e) {
                    mMessager.printMessage(Diagnostic.Kind.ERROR, "ancely test errorMsg: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Tells the compiler to route only DianchuTest to this processor; process's annotations set
     * therefore holds at most that one type.
     */
    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> types = new LinkedHashSet<>();
        types.add(DianchuTest.class.getCanonicalName());
        return types;
    }
}
