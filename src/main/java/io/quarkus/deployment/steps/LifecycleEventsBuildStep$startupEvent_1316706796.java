/*
 * Last runtime-init task: hands the shutdown context and the NORMAL launch mode to the recorder,
 * which handles the startup and shutdown events.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Startup task that fires the StartupEvent now and the ShutdownEvent when the application stops.
 */
public class LifecycleEventsBuildStep$startupEvent_1316706796 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LifecycleEventsBuildStep.startupEvent");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new ArcRecorder();
        // The shutdown context is looked up under its class name, the same key the container task
        // reads.
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        ((ArcRecorder) os[0]).handleLifecycleEvents((ShutdownContext) shutdownContext, LaunchMode.NORMAL, false);
    }

}
