/*
 * Calls OpenApiRecorder.classLoaderHack once at startup; it takes no input and nothing is stored
 * in the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;

public class SmallRyeOpenApiProcessor$classLoaderHack_1558305429 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.classLoaderHack");
        // One slot holds the recorder.
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new OpenApiRecorder();
        ((OpenApiRecorder) os[0]).classLoaderHack();
    }

}
