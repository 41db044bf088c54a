/*
 * Starts the HTTP server through startServer. It passes the Supplier under proxykey69, the
 * shutdown context, the build-time and runtime HTTP configuration, the Supplier under proxykey64
 * and an empty interceptor list. Launch mode NORMAL and three fixed boolean flags complete the
 * call. Any Throwable is rethrown unchanged through rethrow$, so checked exceptions leave deploy
 * without being wrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    public VertxHttpProcessor$openSocket_2064782366() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] __bytecodeRecoder__) {
        try {
        __bytecodeRecoder__[1] = Config.HttpBuildTimeConfig;
        __bytecodeRecoder__[2] = Config.HttpConfiguration_2;
        // A new empty ArrayList fills the interceptors argument, so no interceptors are given.
        __bytecodeRecoder__[3] = new ArrayList();
        Object emptyList = __bytecodeRecoder__[3];
        __bytecodeRecoder__[4] = emptyList;
        __bytecodeRecoder__[0] = new VertxHttpRecorder();
        Object value = context.getValue("proxykey69");
        // The shutdown context is looked up under its class name as key instead of a numbered key.
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object buildTimeConfig = __bytecodeRecoder__[1];
        Object httpConfiguration = __bytecodeRecoder__[2];
        Object value0 = context.getValue("proxykey64");
        Object interceptors = __bytecodeRecoder__[4];
        ((VertxHttpRecorder) __bytecodeRecoder__[0]).startServer((Supplier) value, (ShutdownContext) shutdownContext, (HttpBuildTimeConfig) buildTimeConfig, (HttpConfiguration) httpConfiguration, LaunchMode.NORMAL, false, true, (Supplier) value0, (List) interceptors, false);
        } catch (Throwable throwable) {
        throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets the caller write throw rethrow$(...).
        throw (T) thrown;
    }
}
