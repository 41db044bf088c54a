/*
 * Creates the OpenAPI handler from the OpenAPI runtime config and stores it under proxykey45,
 * where later tasks can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;

public class SmallRyeOpenApiProcessor$handler_378153715 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        // Slot 0 holds the recorder and slot 1 holds the config.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.OpenApiRuntimeConfig;
        os[0] = new OpenApiRecorder();
        Object runtimeConfig = os[1];
        context.putValue("proxykey45", ((OpenApiRecorder) os[0]).handler((OpenApiRuntimeConfig) runtimeConfig));
    }

}
