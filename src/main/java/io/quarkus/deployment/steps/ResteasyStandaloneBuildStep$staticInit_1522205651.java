/*
 * Static-init task: configures a RESTEasy deployment with the Quarkus injector factory, both by
 * class name and as the instance stored at "proxykey134", then starts it through the recorder
 * under the root path.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import org.jboss.resteasy.spi.InjectorFactory;
import org.jboss.resteasy.spi.ResteasyDeployment;

/**
 * Startup task that starts the RESTEasy deployment at "/" with the injector factory of
 * "proxykey134", so that the boot task can build its request handler.
 */
public class ResteasyStandaloneBuildStep$staticInit_1522205651 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = new QuarkusResteasyDeployment();
        ((ResteasyDeployment) os[1]).setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        // The value must be a RuntimeValue wrapping an InjectorFactory, or the casts below fail;
        // ApplicationImpl deploys the ResteasyCommonProcessor injection task just before this one.
        Object injectorFactory = context.getValue("proxykey134");
        ((ResteasyDeployment) os[1]).setInjectorFactory((InjectorFactory) ((RuntimeValue) injectorFactory).getValue());
        os[0] = new ResteasyStandaloneRecorder();
        ((ResteasyStandaloneRecorder) os[0]).staticInit((ResteasyDeployment) os[1], "/");
    }

}
