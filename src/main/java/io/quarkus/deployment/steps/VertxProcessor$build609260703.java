package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Startup task that configures Vert.x and then starts it, publishing the result as "proxykey96".
 */
public class VertxProcessor$build609260703 implements StartupTask {

    public VertxProcessor$build609260703() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // Two distinct empty maps are created: the first is passed as the options, the second as
        // the option customizers.
        os[1] = new HashMap();
        Object map = os[1];
        os[2] = map;
        os[3] = new HashMap();
        Object map0 = os[3];
        os[4] = map0;
        os[0] = new VertxRecorder();
        Object value = context.getValue("proxykey69");
        Object options = os[2];
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object optionCustomizers = os[4];
        ((VertxRecorder) os[0]).configureVertx((Supplier) value, (Map) options, LaunchMode.NORMAL, (ShutdownContext) shutdownContext, (Map) optionCustomizers);
        // forceStart runs only after configureVertx has returned. It receives the same supplier,
        // "proxykey69", that the HTTP tasks use.
        Object value0 = context.getValue("proxykey69");
        context.putValue("proxykey96", ((VertxRecorder) os[0]).forceStart((Supplier) value0));
    }
}
