/*
 * Two-step contract: seekFood supplies inputs and returns the generator for chaining, then
 * generateCode emits output.
 */
package com.dc.angry.compiler.gen;

public interface ICodeGenerator {
    ICodeGenerator seekFood(Object... args);
    void generateCode();
}
