/*
 * Builds the CORS handler from the HTTP runtime configuration and stores it under "proxykey52".
 * The finalizeRouter task reads that key and wraps the handler in a filter of priority 300, so
 * this task has to run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors_1956812358 implements StartupTask {

    public VertxHttpProcessor$cors_1956812358() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        // Slot 0 receives the recorder and slot 1 the configuration.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] __bytecodeRecoder__) {
        __bytecodeRecoder__[1] = Config.HttpConfiguration_2;
        __bytecodeRecoder__[0] = new CORSRecorder();
        Object httpConfiguration = __bytecodeRecoder__[1];
        context.putValue("proxykey52", ((CORSRecorder) __bytecodeRecoder__[0]).corsHandler((HttpConfiguration) httpConfiguration));
    }
}
