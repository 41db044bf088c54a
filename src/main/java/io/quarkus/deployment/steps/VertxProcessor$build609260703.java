/*
 * Configures Vert.x with two empty maps, launch mode NORMAL and the shutdown context, then calls
 * forceStart and stores its result under proxykey96. Both calls read the Supplier under
 * proxykey69, which the HTTP tasks also read, and configureVertx runs before forceStart.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    public VertxProcessor$build609260703() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] __bytecodeRecoder__) {
        // Slots 1 and 2 hold the options map and slots 3 and 4 the option customizers map; both
        // are passed empty.
        __bytecodeRecoder__[1] = new HashMap();
        Object map = __bytecodeRecoder__[1];
        __bytecodeRecoder__[2] = map;
        __bytecodeRecoder__[3] = new HashMap();
        Object map0 = __bytecodeRecoder__[3];
        __bytecodeRecoder__[4] = map0;
        __bytecodeRecoder__[0] = new VertxRecorder();
        Object value = context.getValue("proxykey69");
        Object options = __bytecodeRecoder__[2];
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object optionCustomizers = __bytecodeRecoder__[4];
        ((VertxRecorder) __bytecodeRecoder__[0]).configureVertx((Supplier) value, (Map) options, LaunchMode.NORMAL, (ShutdownContext) shutdownContext, (Map) optionCustomizers);
        Object value0 = context.getValue("proxykey69");
        context.putValue("proxykey96", ((VertxRecorder) __bytecodeRecoder__[0]).forceStart((Supplier) value0));
    }
}
