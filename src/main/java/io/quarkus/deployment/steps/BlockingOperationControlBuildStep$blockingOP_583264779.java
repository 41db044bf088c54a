/*
 * Static-init task that wraps the value at "proxykey58" in a one-element list and passes it to
 * BlockingOperationRecorder.control; it stores nothing.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Startup task that hands the IO thread detector of "proxykey58" to the blocking-operation control.
 */
public class BlockingOperationControlBuildStep$blockingOP_583264779 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = new ArrayList(1);
        // Must run after the task that puts "proxykey58"; ApplicationImpl deploys the
        // VertxCoreProcessor ioThreadDetector task just before this one.
        Object detector = context.getValue("proxykey58");
        ((List) os[1]).add(detector);
        os[2] = os[1];
        os[0] = new BlockingOperationRecorder();
        ((BlockingOperationRecorder) os[0]).control((List) os[2]);
    }

}
