/*
 * Sets up context propagation at runtime. The executor under proxykey62 goes to configureRuntime,
 * then the same key is read again and passed to initializeManagedExecutor, whose result is stored
 * under proxykey67.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build882962790 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new SmallRyeContextPropagationRecorder();
        Object executor = context.getValue("proxykey62");
        Object recorder = os[0];
        ((SmallRyeContextPropagationRecorder) recorder).configureRuntime((ExecutorService) executor);
        // The RESTEasy standalone boot task also reads proxykey62, as an Executor.
        Object managedExecutor = context.getValue("proxykey62");
        context.putValue("proxykey67", ((SmallRyeContextPropagationRecorder) recorder).initializeManagedExecutor((ExecutorService) managedExecutor));
    }

}
