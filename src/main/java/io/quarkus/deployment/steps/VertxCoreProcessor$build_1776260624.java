/*
 * Configures the Vert.x instance through VertxCoreRecorder.configureVertx. It passes
 * VertxConfiguration, NORMAL launch mode, the shutdown context, an empty customizer list and the
 * executor that ThreadPoolSetup stored under proxykey62. It then publishes Vert.x under proxykey69
 * and the main and boss suppliers under proxykey71 and proxykey72. The runtime synthetic-bean step
 * reads all three of these keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

    @Override public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");


        deploy_0(context, new Object[4]);

    }

    public void deploy_0(StartupContext context, Object[] $$$bytecode$representation$) {
        $$$bytecode$representation$[1] = Config.VertxConfiguration;
        // The customizer list is created empty and passed on without additions, so configureVertx
        // receives no customizers from this step.
        $$$bytecode$representation$[2] = new ArrayList();
        $$$bytecode$representation$[3] = $$$bytecode$representation$[2];
        $$$bytecode$representation$[0] = new VertxCoreRecorder();
        Object vertxConfiguration = $$$bytecode$representation$[1];
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object customizers = $$$bytecode$representation$[3];
        Object executor = context.getValue("proxykey62");
        Object vertx = ((VertxCoreRecorder) $$$bytecode$representation$[0]).configureVertx((VertxConfiguration) vertxConfiguration, LaunchMode.NORMAL, (ShutdownContext) shutdownContext, (List) customizers, (ExecutorService) executor);
        context.putValue("proxykey69", vertx);
        // Both suppliers come from the same recorder that configured Vert.x, and they are
        // requested only after configureVertx has returned.
        Object supplier = ((VertxCoreRecorder) $$$bytecode$representation$[0]).mainSupplier();
        context.putValue("proxykey71", supplier);
        supplier = ((VertxCoreRecorder) $$$bytecode$representation$[0]).bossSupplier();
        context.putValue("proxykey72", supplier);
    }
}
