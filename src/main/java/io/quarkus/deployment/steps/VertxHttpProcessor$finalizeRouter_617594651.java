/*
 * Completes the main router. It registers a graceful shutdown handler and mounts the second router
 * from initializeRouter on the first with the prefix "/q/". It also wraps three context handlers
 * in prioritized filters and passes all of this, with the configuration objects, to
 * finalizeRouter. Values arrive only through context keys, so the tasks that store proxykey139,
 * proxykey140, proxykey52 and the other keys read here must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    public VertxHttpProcessor$finalizeRouter_617594651() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Slot 0 is the recorder, and slots 1 to 6 hold the three filters, each stored twice.
        // Slots 7 and 8 hold the filter list, and slots 9 to 12 hold the live reload config, the
        // empty Optional, the HTTP configuration and the shutdown config.
        deploy_0(context, new Object[13]);
    }

    public void deploy_0(StartupContext context, Object[] __bytecodeRecoder__) {
        __bytecodeRecoder__[0] = new VertxHttpRecorder();
        Object recorder = __bytecodeRecoder__[0];
        // Stored first because the finalizeRouter call at the end reads it back from the context
        // as its GracefulShutdownFilter argument.
        context.putValue("proxykey142", ((VertxHttpRecorder) recorder).createGracefulShutdownHandler());
        // proxykey139 and proxykey140 are the two routers created by initializeRouter;
        // mountFrameworkRouter receives them together with "/q/".
        Object value = context.getValue("proxykey139");
        Object value0 = context.getValue("proxykey140");
        ((VertxHttpRecorder) recorder).mountFrameworkRouter((RuntimeValue) value, (RuntimeValue) value0, "/q/");
        // The capacity of 3 matches the three filters added below. The handlers under proxykey38,
        // proxykey39 and proxykey52 get priorities 200, 100 and 300, and they enter the list in
        // that creation order, not sorted by priority.
        __bytecodeRecoder__[7] = new ArrayList(3);
        __bytecodeRecoder__[1] = new Filters.SimpleFilter();
        Object simpleFilter = __bytecodeRecoder__[1];
        Object value1 = context.getValue("proxykey38");
        ((Filters.SimpleFilter) simpleFilter).setHandler((io.vertx.core.Handler) value1);
        ((Filters.SimpleFilter) simpleFilter).setPriority(200);
        __bytecodeRecoder__[2] = simpleFilter;
        __bytecodeRecoder__[3] = new Filters.SimpleFilter();
        Object simpleFilter0 = __bytecodeRecoder__[3];
        Object value2 = context.getValue("proxykey39");
        ((Filters.SimpleFilter) simpleFilter0).setHandler((io.vertx.core.Handler) value2);
        ((Filters.SimpleFilter) simpleFilter0).setPriority(100);
        __bytecodeRecoder__[4] = simpleFilter0;
        __bytecodeRecoder__[5] = new Filters.SimpleFilter();
        Object simpleFilter1 = __bytecodeRecoder__[5];
        Object value3 = context.getValue("proxykey52");
        ((Filters.SimpleFilter) simpleFilter1).setHandler((io.vertx.core.Handler) value3);
        ((Filters.SimpleFilter) simpleFilter1).setPriority(300);
        __bytecodeRecoder__[6] = simpleFilter1;
        Object filters = __bytecodeRecoder__[7];
        Object filter = __bytecodeRecoder__[2];
        ((Collection) filters).add(filter);
        Object filter0 = __bytecodeRecoder__[4];
        ((Collection) filters).add(filter0);
        Object filter1 = __bytecodeRecoder__[6];
        ((Collection) filters).add(filter1);
        __bytecodeRecoder__[8] = filters;
        __bytecodeRecoder__[9] = Config.LiveReloadConfig_2;
        __bytecodeRecoder__[10] = Optional.empty();
        __bytecodeRecoder__[11] = Config.HttpConfiguration_2;
        __bytecodeRecoder__[12] = Config.ShutdownConfig;
        Object value4 = context.getValue("proxykey128");
        Object value5 = context.getValue("proxykey131");
        Object filter2 = __bytecodeRecoder__[8];
        Object value6 = context.getValue("proxykey69");
        Object liveReloadConfig = __bytecodeRecoder__[9];
        Object optional = __bytecodeRecoder__[10];
        Object value7 = context.getValue("proxykey139");
        Object httpConfiguration = __bytecodeRecoder__[11];
        Object value8 = context.getValue("proxykey142");
        Object shutdownConfig = __bytecodeRecoder__[12];
        // Besides the context values, the call passes fixed arguments: "/" as the root path,
        // LaunchMode.NORMAL, false and null. proxykey62 fills the Executor parameter.
        Object value9 = context.getValue("proxykey62");
        ((VertxHttpRecorder) recorder).finalizeRouter((BeanContainer) value4, (Consumer) value5, (List) filter2, (Supplier) value6, (LiveReloadConfig) liveReloadConfig, (Optional) optional, (RuntimeValue) value7, "/", LaunchMode.NORMAL, false, null, (HttpConfiguration) httpConfiguration, (GracefulShutdownFilter) value8, (ShutdownConfig) shutdownConfig, (Executor) value9);
    }
}
