/*
 * Creates a Swagger UI request handler through SwaggerUiRecorder.handler and stores it on the
 * StartupContext under proxykey50, where later steps can read it. The handler is built from the
 * resource location META-INF/swagger-ui-files, the path /swagger-ui and the runtime
 * SwaggerUiRuntimeConfig.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;

public class SwaggerUiProcessor$registerSwaggerUiHandler_600112816 implements StartupTask {

    @Override public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");


        deploy_0(context, new Object[2]);

    }

    public void deploy_0(StartupContext context, Object[] $$$bytecode$representation$) {
        // The config object is taken from the shared Config holder, not built here.
        $$$bytecode$representation$[1] = Config.SwaggerUiRuntimeConfig_2;
        $$$bytecode$representation$[0] = new SwaggerUiRecorder();
        context.putValue("proxykey50", ((SwaggerUiRecorder) $$$bytecode$representation$[0]).handler("META-INF/swagger-ui-files", "/swagger-ui", (SwaggerUiRuntimeConfig) $$$bytecode$representation$[1]));
    }
}
