/*
 * Runtime-init task that stores the result of VertxCoreRecorder.executionContextHandler; it takes
 * no config and reads no other context values.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Startup task that puts the context handler, which the executor setup reads, under "proxykey47".
 */
public class VertxCoreProcessor$executionContextHandler_1538142831 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.executionContextHandler");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new VertxCoreRecorder();
        // In doStart this deploys right after the thread factory task and before
        // ThreadPoolSetup.createExecutor.
        context.putValue("proxykey47", ((VertxCoreRecorder) os[0]).executionContextHandler());
    }

}
