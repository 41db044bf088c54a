/*
 * Creates the request body handler from the HTTP runtime configuration and stores it in the
 * startup context under "proxykey43", where another startup task can read it by that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1204734842 implements StartupTask {

    public VertxHttpProcessor$bodyHandler1204734842() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        // The two-slot array holds the recorder in slot 0 and the configuration in slot 1;
        // deploy_0 fills both before calling createBodyHandler.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] __bytecodeRecoder__) {
        __bytecodeRecoder__[1] = Config.HttpConfiguration_2;
        __bytecodeRecoder__[0] = new VertxHttpRecorder();
        Object httpConfiguration = __bytecodeRecoder__[1];
        context.putValue("proxykey43", ((VertxHttpRecorder) __bytecodeRecoder__[0]).createBodyHandler((HttpConfiguration) httpConfiguration));
    }
}
