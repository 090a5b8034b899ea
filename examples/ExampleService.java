package example;

import com.dc.angry.base.apt.ano.ServiceProvider;

/**
 * A tiny provider for the README's compile example: AngryCompiler writes its
 * example.Provider$example$ExampleService and com.dc.angry.gen.GenManager$example.
 */
@ServiceProvider(ExampleService.class)
public class ExampleService {

    public void onServiceStart() {
    }
}
