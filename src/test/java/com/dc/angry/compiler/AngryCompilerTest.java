/*
 * Runs the annotation processor over an example service source and checks the generated provider
 * source, the generated manager source for the module named by the processor option, and that the
 * manager was compiled to a class file.
 */
package com.dc.angry.compiler;

import com.dc.angry.base.apt.ano.ServiceProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.StandardLocation;
import javax.tools.ToolProvider;

import static org.junit.Assert.assertTrue;

/**
 * Compiles the README's example provider with AngryCompiler through javax.tools, as javac runs it.
 */
public class AngryCompilerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void generatesProviderAndGenManagerOfTheModule() throws Exception {
        // The processor keeps its templates five folders above the class output, as in an
        // Android build folder.
        File classes = folder.newFolder("intermediates", "javac", "debug", "classes");
        File generated = folder.newFolder("generated");
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // Nulls give the default diagnostics listener, locale and charset.
        StandardJavaFileManager files = javac.getStandardFileManager(null, null, null);
        files.setLocation(StandardLocation.CLASS_OUTPUT, Collections.singletonList(classes));
        files.setLocation(StandardLocation.SOURCE_OUTPUT, Collections.singletonList(generated));
        // The class path is the location holding the ServiceProvider annotation, so the example
        // source can resolve it.
        files.setLocation(StandardLocation.CLASS_PATH, Collections.singletonList(
                new File(ServiceProvider.class.getProtectionDomain().getCodeSource().getLocation().toURI())));
        // The name option, example here, shows up in the generated package and class names checked
        // below.
        JavaCompiler.CompilationTask task = javac.getTask(null, files, null, Arrays.asList("-Aname=example"),
                null, files.getJavaFileObjects(new File("examples/ExampleService.java")));
        // Setting the processor list means only this processor runs, not any found on the class
        // path.
        task.setProcessors(Collections.singletonList(new AngryCompiler()));
        // call returns true only when compilation and processing end with no errors.
        assertTrue(task.call());

        String provider = new String(Files.readAllBytes(new File(generated, "example/Provider$example$ExampleService.java").toPath()));
        assertTrue(provider.contains("class Provider$example$ExampleService implements IGenProvider"));
        assertTrue(provider.contains("serviceType = ExampleService.class"));
        assertTrue(provider.contains("onStartAction = obj->((ExampleService)obj).onServiceStart()"));
        String manager = new String(Files.readAllBytes(new File(generated, "com/dc/angry/gen/GenManager$example.java").toPath()));
        assertTrue(manager.contains("new Provider$example$ExampleService(),"));
        // The generated manager source was compiled in the same task, into the class output.
        assertTrue(new File(classes, "com/dc/angry/gen/GenManager$example.class").isFile());
    }
}
