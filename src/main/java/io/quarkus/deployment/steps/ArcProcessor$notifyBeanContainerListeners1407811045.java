/*
 * Runs at static init once the container exists: collects the one listener from "proxykey41" into
 * a list, reads the container from "proxykey127" and stores what initBeanContainer returns under
 * "proxykey128".
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Startup task that runs the bean container listeners, among them the path permissions of
 * "proxykey41", and puts the bean container under "proxykey128".
 */
public class ArcProcessor$notifyBeanContainerListeners1407811045 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.notifyBeanContainerListeners");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        try {
            os[1] = new ArrayList(1);
            Object permissions = context.getValue("proxykey41");
            ((List) os[1]).add(permissions);
            // os[2] refers to the same list as os[1]; nothing copies it, so the recorder gets the
            // list that holds the listener.
            os[2] = os[1];
            os[0] = new ArcRecorder();
            // Must follow ArcProcessor.initializeContainer, which puts this key; ApplicationImpl
            // deploys the two in that order.
            Object container = context.getValue("proxykey127");
            context.putValue("proxykey128", ((ArcRecorder) os[0]).initBeanContainer((ArcContainer) container, (List) os[2]));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
