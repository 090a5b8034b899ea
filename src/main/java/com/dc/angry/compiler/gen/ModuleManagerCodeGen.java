/*
 * Generates one GenManager$<module> class per module that lists the provider classes, maps service
 * types to strings, and registers engine API interfaces in a static initializer. seekFood must
 * receive, in order, the provider set, the type-to-string map and the element-to-EngineApi map.
 * generateCode then builds the three members and writes the file through CompilerDirtyWorker.
 * Provider class names come from the same CompilerDirtyWorker lookup that ServiceProviderCodeGen
 * uses to name its classes, so the names match.
 */
package com.dc.angry.compiler.gen;

import com.dc.angry.base.apt.ano.EngineApi;
import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.global.ExternalApiMapper;
import com.dc.angry.compiler.CompilerDirtyWorker;
import com.dc.angry.compiler.bean.ServiceProviderData;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.CodeBlock;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;

class ModuleManagerCodeGen implements ICodeGenerator {
    private static final String BASE_GEN_PACKAGENAME = "com.dc.angry.gen";

    /**
     * Empty defaults let generateCode run on an unfed instance and emit empty members.
     */
    private Set<ServiceProviderData> allProvidersInModule = new HashSet<>();
    private Map<TypeMirror, String> defineMap = new HashMap<>();
    private Map<TypeElement, EngineApi> engineApis = new HashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public ICodeGenerator seekFood(Object... args) {
        // The casts are positional, so a wrong order fails with ClassCastException; fewer than
        // three args fail with ArrayIndexOutOfBoundsException, since there is no length check.
        this.allProvidersInModule = (Set<ServiceProviderData>) args[0];
        this.defineMap = (Map<TypeMirror, String>) args[1];
        this.engineApis = (Map<TypeElement, EngineApi>) args[2];
        return this;
    }

    @Override
    public void generateCode() {
        // The module name suffix gives each module its own manager class in the shared
        // com.dc.angry.gen package.
        TypeSpec.Builder builder = TypeSpec.classBuilder("GenManager$" + CompilerDirtyWorker
                .getInstance().getModuleName())
                .addSuperinterface(IGenManager.class)
                .addModifiers(Modifier.PUBLIC)
                .addMethod(buildGetServiceDefinesMethod())
                .addMethod(buildGetServiceProvidersMethod())
                .addStaticBlock(buildStaticBlock());

        JavaFile javaFile = JavaFile.builder(BASE_GEN_PACKAGENAME, builder.build())
                .indent("\t").build();

        CompilerDirtyWorker.getInstance().write2Filer(javaFile);

    }

    private MethodSpec buildGetServiceProvidersMethod() {
        MethodSpec.Builder builder = MethodSpec.methodBuilder("getServiceProviders")
                .addModifiers(Modifier.PUBLIC)
                .addAnnotation(Override.class)
                .returns(IGenProvider[].class);

        // Emits "return new IGenProvider[] {" and then one "new X()," per provider, e.g. { new
        // A(), new B(), }; the trailing comma is legal in an array initializer. HashSet iteration
        // order sets the element order.
        builder.beginControlFlow("return new $T", IGenProvider[].class);

        allProvidersInModule.forEach(data -> {
            builder.addCode("new $T(),\n", CompilerDirtyWorker.getInstance()
                    .getServiceProviderClassName(data));
        });

        // Closes the initializer brace and adds the terminating semicolon.
        builder.endControlFlow("");
        return builder.build();
    }

    private MethodSpec buildGetServiceDefinesMethod() {
        TypeName classType = TypeName.get(Type.class);
        TypeName stringType = TypeName.get(String.class);
        ParameterizedTypeName returnType = ParameterizedTypeName.get(ClassName.get(Map.class), classType, stringType);
        MethodSpec.Builder builder = MethodSpec.methodBuilder("getServiceDefines")
                .addModifiers(Modifier.PUBLIC)
                .addAnnotation(Override.class)
                .returns(returnType);

        builder.addStatement("$T<Type,String> map = new $T<>()", Map.class, HashMap.class);

        // Emits one map.put per entry, e.g. a mirror for Foo mapped to "foo" gives
        // map.put(Foo.class, "foo"). The generated method builds a fresh map on each call.
        defineMap.keySet()
                .forEach(typeMirror -> builder.addStatement("map.put($T.class, $S)",
                        TypeName.get(typeMirror), defineMap.get(typeMirror)));

        builder.addStatement("return map");

        return builder.build();
    }


    /**
     * The generated static block runs when the manager class loads, so every engine API is mapped
     * before any instance is used.
     */
    private CodeBlock buildStaticBlock() {
        CodeBlock.Builder builder = CodeBlock.builder();

        engineApis.entrySet()
                .forEach(entry -> {
                    // Drops the first character of the simple name, e.g. IAudioApi is registered
                    // under "AudioApi"; a one-letter name gives an empty key.
                    String apiName = entry.getKey().getSimpleName().toString().substring(1);
                    builder.addStatement("$T.map($S,$T.class)",
                            ExternalApiMapper.class,
                            apiName,
                            TypeName.get(entry.getKey().asType()));

                });

        return builder.build();
    }

}
