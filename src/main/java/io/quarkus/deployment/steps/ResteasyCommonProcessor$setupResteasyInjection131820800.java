/*
 * Runs the RESTEasy injection setup once and stores whatever the recorder's setup returns under
 * proxykey134 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        // A single slot holds the recorder.
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new ResteasyInjectorFactoryRecorder();
        context.putValue("proxykey134", ((ResteasyInjectorFactoryRecorder) os[0]).setup());
    }

}
