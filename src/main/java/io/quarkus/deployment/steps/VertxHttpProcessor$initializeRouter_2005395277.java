/*
 * Creates two routers from the Supplier under proxykey69 and attaches routes to them. The first,
 * stored as proxykey139, gets the swagger paths and two catch-all routes at order 10001. The
 * second, stored as proxykey140, gets five health paths, each with a newly created handler. Each
 * route is a BasicRoute that carries a path and sometimes an order; it goes to addRoute with a
 * handler and a HandlerType. The swagger and catch-all handlers come from keys set by earlier
 * tasks, and finalizeRouter later reads both router keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    public VertxHttpProcessor$initializeRouter_2005395277() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Slot 0 holds the recorder. Each route or handler is written to one slot and then copied
        // into the next, so slots 1 to 30 come in pairs.
        deploy_0(context, new Object[31]);
    }

    public void deploy_0(StartupContext context, Object[] __bytecodeRecoder__) {
        __bytecodeRecoder__[0] = new VertxHttpRecorder();
        Object value = context.getValue("proxykey69");
        Object recorder = __bytecodeRecoder__[0];
        // The router is stored at once so the addRoute calls below can read it back by key; they
        // fetch proxykey139 again for each route instead of keeping a local reference.
        context.putValue("proxykey139", ((VertxHttpRecorder) recorder).initializeRouter((Supplier) value));
        __bytecodeRecoder__[1] = new BasicRoute();
        Object basicRoute = __bytecodeRecoder__[1];
        ((BasicRoute) basicRoute).setPath("/swagger");
        __bytecodeRecoder__[2] = basicRoute;
        Object value0 = context.getValue("proxykey139");
        Object route = __bytecodeRecoder__[2];
        // The "/swagger" route runs as BLOCKING with the handler under proxykey45, while both
        // swagger-ui routes below share the proxykey50 handler and run as NORMAL.
        Object value1 = context.getValue("proxykey45");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value0, (Function) route, (io.vertx.core.Handler) value1, HandlerType.BLOCKING);
        __bytecodeRecoder__[3] = new BasicRoute();
        Object basicRoute0 = __bytecodeRecoder__[3];
        ((BasicRoute) basicRoute0).setPath("/swagger-ui");
        __bytecodeRecoder__[4] = basicRoute0;
        Object value2 = context.getValue("proxykey139");
        Object route0 = __bytecodeRecoder__[4];
        Object value3 = context.getValue("proxykey50");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value2, (Function) route0, (io.vertx.core.Handler) value3, HandlerType.NORMAL);
        // Same proxykey50 handler as the previous route, registered again for the "/swagger-ui*"
        // pattern so both patterns lead to one handler.
        __bytecodeRecoder__[5] = new BasicRoute();
        Object basicRoute1 = __bytecodeRecoder__[5];
        ((BasicRoute) basicRoute1).setPath("/swagger-ui*");
        __bytecodeRecoder__[6] = basicRoute1;
        Object value4 = context.getValue("proxykey139");
        Object route1 = __bytecodeRecoder__[6];
        Object value5 = context.getValue("proxykey50");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value4, (Function) route1, (io.vertx.core.Handler) value5, HandlerType.NORMAL);
        Object value6 = context.getValue("proxykey69");
        // The second router comes from the same Supplier and holds only the health routes;
        // finalizeRouter passes it with the prefix "/q/" to mountFrameworkRouter.
        context.putValue("proxykey140", ((VertxHttpRecorder) recorder).initializeRouter((Supplier) value6));
        __bytecodeRecoder__[7] = new BasicRoute();
        Object basicRoute2 = __bytecodeRecoder__[7];
        ((BasicRoute) basicRoute2).setPath("/health");
        __bytecodeRecoder__[8] = basicRoute2;
        // Unlike the swagger handlers, each health handler is constructed here instead of read
        // from the context, and all five health routes use HandlerType.BLOCKING.
        __bytecodeRecoder__[9] = new SmallRyeHealthHandler();
        Object smallRyeHealthHandler = __bytecodeRecoder__[9];
        __bytecodeRecoder__[10] = smallRyeHealthHandler;
        // Health routes read proxykey140, not proxykey139, so they attach to the second router.
        Object value7 = context.getValue("proxykey140");
        Object route2 = __bytecodeRecoder__[8];
        Object handler = __bytecodeRecoder__[10];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value7, (Function) route2, (io.vertx.core.Handler) handler, HandlerType.BLOCKING);
        __bytecodeRecoder__[11] = new BasicRoute();
        Object basicRoute3 = __bytecodeRecoder__[11];
        ((BasicRoute) basicRoute3).setPath("/health/live");
        __bytecodeRecoder__[12] = basicRoute3;
        __bytecodeRecoder__[13] = new SmallRyeLivenessHandler();
        Object smallRyeLivenessHandler = __bytecodeRecoder__[13];
        __bytecodeRecoder__[14] = smallRyeLivenessHandler;
        Object value8 = context.getValue("proxykey140");
        Object route3 = __bytecodeRecoder__[12];
        Object handler0 = __bytecodeRecoder__[14];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value8, (Function) route3, (io.vertx.core.Handler) handler0, HandlerType.BLOCKING);
        __bytecodeRecoder__[15] = new BasicRoute();
        Object basicRoute4 = __bytecodeRecoder__[15];
        ((BasicRoute) basicRoute4).setPath("/health/ready");
        __bytecodeRecoder__[16] = basicRoute4;
        __bytecodeRecoder__[17] = new SmallRyeReadinessHandler();
        Object smallRyeReadinessHandler = __bytecodeRecoder__[17];
        __bytecodeRecoder__[18] = smallRyeReadinessHandler;
        Object value9 = context.getValue("proxykey140");
        Object route4 = __bytecodeRecoder__[16];
        Object handler1 = __bytecodeRecoder__[18];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value9, (Function) route4, (io.vertx.core.Handler) handler1, HandlerType.BLOCKING);
        __bytecodeRecoder__[19] = new BasicRoute();
        Object basicRoute5 = __bytecodeRecoder__[19];
        ((BasicRoute) basicRoute5).setPath("/health/group");
        __bytecodeRecoder__[20] = basicRoute5;
        __bytecodeRecoder__[21] = new SmallRyeHealthGroupHandler();
        Object smallRyeHealthGroupHandler = __bytecodeRecoder__[21];
        __bytecodeRecoder__[22] = smallRyeHealthGroupHandler;
        Object value10 = context.getValue("proxykey140");
        Object route5 = __bytecodeRecoder__[20];
        Object handler2 = __bytecodeRecoder__[22];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value10, (Function) route5, (io.vertx.core.Handler) handler2, HandlerType.BLOCKING);
        __bytecodeRecoder__[23] = new BasicRoute();
        Object basicRoute6 = __bytecodeRecoder__[23];
        ((BasicRoute) basicRoute6).setPath("/health/well");
        __bytecodeRecoder__[24] = basicRoute6;
        __bytecodeRecoder__[25] = new SmallRyeWellnessHandler();
        Object smallRyeWellnessHandler = __bytecodeRecoder__[25];
        __bytecodeRecoder__[26] = smallRyeWellnessHandler;
        Object value11 = context.getValue("proxykey140");
        Object route6 = __bytecodeRecoder__[24];
        Object handler3 = __bytecodeRecoder__[26];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value11, (Function) route6, (io.vertx.core.Handler) handler3, HandlerType.BLOCKING);
        __bytecodeRecoder__[27] = new BasicRoute();
        Object basicRoute7 = __bytecodeRecoder__[27];
        ((BasicRoute) basicRoute7).setPath("/");
        ((BasicRoute) basicRoute7).setOrder(10001);
        __bytecodeRecoder__[28] = basicRoute7;
        Object value12 = context.getValue("proxykey139");
        Object route7 = __bytecodeRecoder__[28];
        Object value13 = context.getValue("proxykey137");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value12, (Function) route7, (io.vertx.core.Handler) value13, HandlerType.NORMAL);
        __bytecodeRecoder__[29] = new BasicRoute();
        Object basicRoute8 = __bytecodeRecoder__[29];
        ((BasicRoute) basicRoute8).setPath("/*");
        ((BasicRoute) basicRoute8).setOrder(10001);
        __bytecodeRecoder__[30] = basicRoute8;
        Object value14 = context.getValue("proxykey139");
        Object route8 = __bytecodeRecoder__[30];
        Object value15 = context.getValue("proxykey137");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value14, (Function) route8, (io.vertx.core.Handler) value15, HandlerType.NORMAL);
    }
}
