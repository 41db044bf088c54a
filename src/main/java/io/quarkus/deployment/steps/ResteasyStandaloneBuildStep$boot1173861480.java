/*
 * Boots standalone RESTEasy on Vert.x. It builds a ResteasyVertxConfig with a fixed response
 * buffer size, then creates the request handler from the HTTP config and the values under
 * proxykey69, proxykey128 and proxykey62. The handler is stored under proxykey137, and start is
 * called after that.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1173861480 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.HttpConfiguration_2;
        os[2] = new ResteasyVertxConfig();
        Object vertxConfig = os[2];
        ((ResteasyVertxConfig) vertxConfig).responseBufferSize = 8191;
        os[3] = vertxConfig;
        os[0] = new ResteasyStandaloneRecorder();
        Object vertx = context.getValue("proxykey69");
        Object beanContainer = context.getValue("proxykey128");
        Object executor = context.getValue("proxykey62");
        Object httpConfiguration = os[1];
        Object resteasyVertxConfig = os[3];
        Object recorder = os[0];
        // The handler is created and stored before start is called on the same recorder.
        context.putValue("proxykey137", ((ResteasyStandaloneRecorder) recorder).vertxRequestHandler((Supplier) vertx, (BeanContainer) beanContainer, (Executor) executor, (HttpConfiguration) httpConfiguration, (ResteasyVertxConfig) resteasyVertxConfig));
        // start gets the shutdown context, fetched by its class name, and the flag false.
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        ((ResteasyStandaloneRecorder) recorder).start((ShutdownContext) shutdownContext, false);
    }

}
