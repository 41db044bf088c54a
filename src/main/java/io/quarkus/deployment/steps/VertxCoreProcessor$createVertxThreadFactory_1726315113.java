/*
 * Runtime-init task that stores the thread factory from VertxCoreRecorder.createThreadFactory; it
 * takes no config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Startup task that puts the worker thread factory, which the executor setup reads, under
 * "proxykey56".
 */
public class VertxCoreProcessor$createVertxThreadFactory_1726315113 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new VertxCoreRecorder();
        // In doStart this precedes ThreadPoolSetup.createExecutor, so the factory is already in
        // the context when that task runs.
        context.putValue("proxykey56", ((VertxCoreRecorder) os[0]).createThreadFactory());
    }

}
