/*
 * Runtime-init task that calls StaticResourcesRecorder.start with no arguments and stores its
 * result.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

/**
 * Startup task that puts the default route of the static resources, which finalizeRouter reads,
 * under "proxykey131".
 */
public class StaticResourcesProcessor$runtimeInit1441913525 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new StaticResourcesRecorder();
        // In doStart this runs after the RESTEasy boot task and before initializeRouter and
        // finalizeRouter.
        context.putValue("proxykey131", ((StaticResourcesRecorder) os[0]).start());
    }

}
