/*
 * Static factory that hides the generator classes behind ICodeGenerator; callers pick one, feed it
 * with seekFood, then call generateCode.
 */
package com.dc.angry.compiler.gen;

public class CodeAgent {

    public static ICodeGenerator mgrCodeGen() {
        return new ModuleManagerCodeGen();
    }

    public static ICodeGenerator providerCodeGen() {
        return new ServiceProviderCodeGen();
    }

    /**
     * Returns the JSON template writer, which uses path as the base of its output directory.
     */
    public static ICodeGenerator configTemplateGen(String path) {
        return new ServiceProviderCodeGen2(path);
    }

    public static ICodeGenerator apiMapperCodeGen(String path) {
        return new ApiMapperCodeGenerator(path);
    }
}
