/*
 * Static-init task: builds a list of three thread context providers, RESTEasy, ArC and JTA in that
 * order, and passes it with a second, empty list to configureStaticInit.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.resteasy.common.runtime.ResteasyContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.context.jta.context.propagation.JtaContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Startup task that builds the context manager from the thread context providers found on the
 * class path; SmallRyeContextPropagationProcessor.build finishes it with the runtime executor.
 */
public class SmallRyeContextPropagationProcessor$buildStatic1324020204 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // The recorder receives the providers in the order they are added, and each deploy creates
        // new provider instances.
        os[1] = new ArrayList();
        ((List) os[1]).add(new ResteasyContextProvider());
        ((List) os[1]).add(new ArcContextProvider());
        ((List) os[1]).add(new JtaContextProvider());
        // Passed empty as the second argument, because no provider in this step fills it.
        os[2] = new ArrayList();
        os[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder) os[0]).configureStaticInit((List) os[1], (List) os[2]);
    }

}
