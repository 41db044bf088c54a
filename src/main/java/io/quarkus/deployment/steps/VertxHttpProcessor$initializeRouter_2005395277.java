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

/**
 * Startup task that creates two routers from the same supplier ("proxykey69") and adds routes to
 * them. "proxykey139" gets the swagger and catch-all routes. "proxykey140" gets only the health
 * routes, and finalizeRouter later passes it with "/q/".
 */
public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    public VertxHttpProcessor$initializeRouter_2005395277() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, new Object[31]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new VertxHttpRecorder();
        Object value = context.getValue("proxykey69");
        Object recorder = os[0];
        // The main router must be published before any addRoute below reads "proxykey139" back
        // from the context.
        context.putValue("proxykey139", ((VertxHttpRecorder) recorder).initializeRouter((Supplier) value));
        os[1] = new BasicRoute();
        Object basicRoute = os[1];
        ((BasicRoute) basicRoute).setPath("/swagger");
        os[2] = basicRoute;
        Object value0 = context.getValue("proxykey139");
        Object route = os[2];
        Object value1 = context.getValue("proxykey45");
        // "/swagger" uses handler "proxykey45" as BLOCKING. The two swagger-ui routes below use
        // "proxykey50" as NORMAL.
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value0, (Function) route, (io.vertx.core.Handler) value1, HandlerType.BLOCKING);
        os[3] = new BasicRoute();
        Object basicRoute0 = os[3];
        ((BasicRoute) basicRoute0).setPath("/swagger-ui");
        os[4] = basicRoute0;
        Object value2 = context.getValue("proxykey139");
        Object route0 = os[4];
        Object value3 = context.getValue("proxykey50");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value2, (Function) route0, (io.vertx.core.Handler) value3, HandlerType.NORMAL);
        os[5] = new BasicRoute();
        Object basicRoute1 = os[5];
        ((BasicRoute) basicRoute1).setPath("/swagger-ui*");
        os[6] = basicRoute1;
        Object value4 = context.getValue("proxykey139");
        Object route1 = os[6];
        Object value5 = context.getValue("proxykey50");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value4, (Function) route1, (io.vertx.core.Handler) value5, HandlerType.NORMAL);
        Object value6 = context.getValue("proxykey69");
        // This is the second router. Every health route below is added to "proxykey140", not the
        // main router.
        context.putValue("proxykey140", ((VertxHttpRecorder) recorder).initializeRouter((Supplier) value6));
        os[7] = new BasicRoute();
        Object basicRoute2 = os[7];
        ((BasicRoute) basicRoute2).setPath("/health");
        os[8] = basicRoute2;
        // Each health path gets its own new handler instance, and all five are registered as
        // BLOCKING.
        os[9] = new SmallRyeHealthHandler();
        Object smallRyeHealthHandler = os[9];
        os[10] = smallRyeHealthHandler;
        Object value7 = context.getValue("proxykey140");
        Object route2 = os[8];
        Object handler = os[10];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value7, (Function) route2, (io.vertx.core.Handler) handler, HandlerType.BLOCKING);
        os[11] = new BasicRoute();
        Object basicRoute3 = os[11];
        ((BasicRoute) basicRoute3).setPath("/health/live");
        os[12] = basicRoute3;
        os[13] = new SmallRyeLivenessHandler();
        Object smallRyeLivenessHandler = os[13];
        os[14] = smallRyeLivenessHandler;
        Object value8 = context.getValue("proxykey140");
        Object route3 = os[12];
        Object handler0 = os[14];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value8, (Function) route3, (io.vertx.core.Handler) handler0, HandlerType.BLOCKING);
        os[15] = new BasicRoute();
        Object basicRoute4 = os[15];
        ((BasicRoute) basicRoute4).setPath("/health/ready");
        os[16] = basicRoute4;
        os[17] = new SmallRyeReadinessHandler();
        Object smallRyeReadinessHandler = os[17];
        os[18] = smallRyeReadinessHandler;
        Object value9 = context.getValue("proxykey140");
        Object route4 = os[16];
        Object handler1 = os[18];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value9, (Function) route4, (io.vertx.core.Handler) handler1, HandlerType.BLOCKING);
        os[19] = new BasicRoute();
        Object basicRoute5 = os[19];
        ((BasicRoute) basicRoute5).setPath("/health/group");
        os[20] = basicRoute5;
        os[21] = new SmallRyeHealthGroupHandler();
        Object smallRyeHealthGroupHandler = os[21];
        os[22] = smallRyeHealthGroupHandler;
        Object value10 = context.getValue("proxykey140");
        Object route5 = os[20];
        Object handler2 = os[22];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value10, (Function) route5, (io.vertx.core.Handler) handler2, HandlerType.BLOCKING);
        os[23] = new BasicRoute();
        Object basicRoute6 = os[23];
        ((BasicRoute) basicRoute6).setPath("/health/well");
        os[24] = basicRoute6;
        os[25] = new SmallRyeWellnessHandler();
        Object smallRyeWellnessHandler = os[25];
        os[26] = smallRyeWellnessHandler;
        Object value11 = context.getValue("proxykey140");
        Object route6 = os[24];
        Object handler3 = os[26];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value11, (Function) route6, (io.vertx.core.Handler) handler3, HandlerType.BLOCKING);
        os[27] = new BasicRoute();
        Object basicRoute7 = os[27];
        ((BasicRoute) basicRoute7).setPath("/");
        // Vert.x tries routes with a lower order first. With 10001, the catch-all routes on
        // "proxykey137" run after routes with lower order values and do not shadow more specific
        // paths.
        ((BasicRoute) basicRoute7).setOrder(10001);
        os[28] = basicRoute7;
        Object value12 = context.getValue("proxykey139");
        Object route7 = os[28];
        Object value13 = context.getValue("proxykey137");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value12, (Function) route7, (io.vertx.core.Handler) value13, HandlerType.NORMAL);
        os[29] = new BasicRoute();
        Object basicRoute8 = os[29];
        ((BasicRoute) basicRoute8).setPath("/*");
        ((BasicRoute) basicRoute8).setOrder(10001);
        os[30] = basicRoute8;
        Object value14 = context.getValue("proxykey139");
        Object route8 = os[30];
        Object value15 = context.getValue("proxykey137");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) value14, (Function) route8, (io.vertx.core.Handler) value15, HandlerType.NORMAL);
    }
}
