/*
 * Computes the event-loop thread count from VertxConfiguration with
 * VertxCoreRecorder.calculateEventLoopThreads and stores it under proxykey64. It uses a fresh
 * recorder and reads no values from earlier steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");


        deploy_0(context, new Object[2]);

    }

    public void deploy_0(StartupContext context, Object[] $$$bytecode$representation$) {
        $$$bytecode$representation$[1] = Config.VertxConfiguration;
        $$$bytecode$representation$[0] = new VertxCoreRecorder();
        Object vertxConfiguration = $$$bytecode$representation$[1];
        Object eventLoopThreads = ((VertxCoreRecorder) $$$bytecode$representation$[0]).calculateEventLoopThreads((VertxConfiguration) vertxConfiguration);
        // The count is stored as a plain Object, so code that reads proxykey64 through getValue
        // must cast it.
        context.putValue("proxykey64", eventLoopThreads);
    }
}
