/*
 * Generates, for each provider class in the module, a class implementing IGenProvider whose init()
 * returns one ServiceProviderMetadata per @ServiceProvider annotation. All entries of one class
 * share one InstanceProvider, built from the class's no-arg constructor, and one list of field
 * injectors. Field injection, onLoad, onStart and onUnload are emitted as lambdas that cast the
 * untyped instance back to the provider class. seekFood needs the provider set as its first
 * argument. generateCode writes each class into the package CompilerDirtyWorker picks for the
 * element.
 */
package com.dc.angry.compiler.gen;

import com.dc.angry.base.apt.ano.ServiceDefine;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;
import com.dc.angry.compiler.CompilerDirtyWorker;
import com.dc.angry.compiler.bean.ServiceProviderData;
import com.squareup.javapoet.CodeBlock;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;

class ServiceProviderCodeGen implements ICodeGenerator {
    private Set<ServiceProviderData> allProvidersInModule ;
    private final ConfigTemplateHandler configTemplateHandler = new ConfigTemplateHandler();

    @SuppressWarnings("unchecked")
    @Override
    public  ICodeGenerator seekFood(Object... args) {
        // Only emptiness is checked; a non-Set first argument fails at the cast below.
        if (args.length == 0) {
            throw  new RuntimeException(getClass().getSimpleName()+" Can't generate code without info");
        }
        this.allProvidersInModule = (Set<ServiceProviderData>) args[0];
        return this;
    }

    @Override
    public void generateCode() {
        // Each provider class gets its own JavaFile, named by the same lookup the module manager
        // uses to instantiate it.
        allProvidersInModule.forEach(data -> {
            TypeName handleType = TypeName.get(data.typeElement.asType());

            TypeSpec.Builder builder = TypeSpec.classBuilder(CompilerDirtyWorker.getInstance()
                    .getServiceProviderClassName(data))
                    .addSuperinterface(IGenProvider.class)
                    .addModifiers(Modifier.PUBLIC)
                    .addMethod(buildInitMethod(data, handleType));

            JavaFile javaFile = JavaFile.builder(CompilerDirtyWorker.getInstance()
                    .getBasePackageName(data.typeElement), builder.build()).build();

            CompilerDirtyWorker.getInstance().write2Filer(javaFile);
        });

    }

    /**
     * Builds init() in a fixed order: the ip instance provider, the findings list, the lifecycle
     * lambdas, then the array literal. The generated array entries refer to ip and findings by
     * name, so those statements must come first.
     */
    private MethodSpec buildInitMethod(ServiceProviderData data, TypeName handleType) {
        MethodSpec.Builder builder = MethodSpec.methodBuilder("init")
                .addAnnotation(Override.class)
                .addModifiers(Modifier.PUBLIC)
                .returns(ServiceProviderMetadata[].class);

        //------------- instance ip------------
        builder.addStatement("$T<$T> ip = new $T<>($T::new)", InstanceProvider.class, handleType,
                InstanceProvider.class, handleType);

        //-----------findings--------------
        builder.addStatement("$T<$T> findings = new $T<>()"
                , List.class, ServiceFindingMetadata.class, ArrayList.class);

        // Each tuple pairs a field with its @FindService annotation. A field CompilerDirtyWorker
        // can't resolve to a type element is skipped and gets no injector.
        data.serviceFindings
                .forEach(tuple2 -> {
                    TypeElement finding = CompilerDirtyWorker
                            .getInstance().getExtracted(tuple2.getItem1());
                    if (finding == null) {
                        return;
                    }

                    TypeName typeName = TypeName.get(finding.asType());

                    ServiceDefine serviceDefine = finding.getAnnotation(ServiceDefine.class);
                    // A found type without @ServiceDefine gets the empty path.
                    String path = serviceDefine == null ? "" : serviceDefine.path();

                    // For field audio of type IAudio in Handler, this emits
                    // findings.add(ServiceFindingMetadata.create("", IAudio.class, "x", instance->
                    // value ->((Handler)instance).audio = value)). The field is assigned directly
                    // from another class, so it cannot be private.
                    builder.addStatement("findings.add($T.$L($S, $T.class, $S," +
                                    "instance-> value ->(($T)instance).$L = value))"
                            , ServiceFindingMetadata.class
                            ,"create"
                            , path
                            , typeName
                            ,  tuple2.getItem2().extra()
                            , handleType
                            ,  tuple2.getItem1().getSimpleName());
                });

        //---------onLoad, onStart, onUnload codeblock-------
        CodeBlock onLoadFuncCodeBlock = data.onLoadFuncInfo.getItem1() ?
                (data.onLoadFuncInfo.getItem2().length == 0 ?
                        CodeBlock.of("(obj,cfgMgr)->(($T)obj)."+CompilerDirtyWorker.onLoadFuncName()+"()", handleType) :
                        CodeBlock.of("(obj,cfgMgr)->(($T)obj)."+CompilerDirtyWorker.onLoadFuncName()
                                +"(cfgMgr.read($S, $T.class))", handleType,
                                                            data.onLoadFuncInfo.getItem2()[0].configName,
                                                            TypeName.get(data.onLoadFuncInfo.getItem2()[0].typeMirror)))
                : CodeBlock.of("(_0,_1)->{}");

        // The onLoad lambda built above takes no argument when the method has no config
        // parameters, otherwise cfgMgr.read(name, Type.class) for the first one only. Each absent
        // hook becomes an empty lambda.
        CodeBlock onStarFuncCodeBlock = data.onStart ?
                CodeBlock.of("obj->(($T)obj)."+CompilerDirtyWorker.onStartFuncName()+"()", handleType)
                : CodeBlock.of("_0->{}");

        CodeBlock onUnloadFuncCodeBlock = data.onUnload ?
                CodeBlock.of("obj->(($T)obj)."+ CompilerDirtyWorker.onUnloadFuncName() +"()", handleType)
                : CodeBlock.of("_0->{}");

        //---------------Returns generate----------------
        builder.beginControlFlow("return new $T[]", ServiceProviderMetadata.class);

        // One array element per annotation, so a class annotated twice gets two entries sharing ip
        // and findings.
        ServiceProvider[] serviceTypeArray = data.serviceProviders;

        for (ServiceProvider serviceProvider : serviceTypeArray) {
            // A null mirror from the annotation's class value skips this annotation, leaving no
            // element for it.
            TypeMirror serviceType = CompilerDirtyWorker.getTypeValue(serviceProvider::value);
            if (serviceType == null) {
                continue;
            }
            TypeName serviceTypeName = TypeName.get(serviceType);

            ServiceDefine serviceDefine ;
            String path = "";
            // The path comes from @ServiceDefine on the service type and stays empty when it is
            // absent.
            if ((serviceDefine = CompilerDirtyWorker.getInstance().mirrorAsElement(serviceType)
                    .getAnnotation(ServiceDefine.class)) != null) {
                path = serviceDefine.path();
            }

            // Each element is an anonymous ServiceProviderMetadata subclass; the block added below
            // becomes its instance initializer, giving new ServiceProviderMetadata() {{ path =
            // ...; }}.
            builder.beginControlFlow("new $T()", ServiceProviderMetadata.class);
            // Singleton providers bind serviceGetter to ip::getSingleTon, and every other provider
            // type binds it to ip::getEveryTime.
            CodeBlock codeBlock = CodeBlock.builder()
                    .add("{\n")
                    .addStatement("\tpath = $S", path)
                    .addStatement("\tserviceType = $T.class",serviceTypeName)
                    .addStatement("\textra = $S", serviceProvider.extra())
                    .addStatement("\tserviceGetter = ip::$L", serviceProvider.providerType() == ServiceProvider.ProviderType.Singleton ? "getSingleTon" : "getEveryTime")
                    .addStatement("\tinitialType = $T.$L", InitialType.class, serviceProvider.initialType())
                    .addStatement("\tserviceFindings = findings")
                    .addStatement("\tonLoadAction = $L", onLoadFuncCodeBlock)
                    .addStatement("\tonStartAction = $L", onStarFuncCodeBlock)
                    .addStatement("\tonUnloadAction = $L", onUnloadFuncCodeBlock)
                    .add("}\n")
                    .build();
            builder.addCode(codeBlock);
            builder.endControlFlow();
            // The trailing comma after every element is legal in an array initializer, so the last
            // element needs no special case.
            builder.addCode(",\n");
        }
        // Closes the array with a semicolon; if every annotation was skipped, init() returns an
        // empty array.
        builder.endControlFlow("");

        return builder.build();
    }
}
