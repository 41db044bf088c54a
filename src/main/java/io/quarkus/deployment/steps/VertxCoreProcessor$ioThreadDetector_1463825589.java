/*
 * Obtains the I/O thread detector from a fresh VertxCoreRecorder and stores it on the
 * StartupContext under proxykey58. It reads no configuration and no values from other steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector_1463825589 implements StartupTask {

    @Override public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");


        // One slot is enough because the recorder is the only value kept in the array.
        deploy_0(context, new Object[1]);

    }

    public void deploy_0(StartupContext context, Object[] $$$bytecode$representation$) {
        $$$bytecode$representation$[0] = new VertxCoreRecorder();
        Object detector = ((VertxCoreRecorder) $$$bytecode$representation$[0]).detector();
        context.putValue("proxykey58", detector);
    }
}
