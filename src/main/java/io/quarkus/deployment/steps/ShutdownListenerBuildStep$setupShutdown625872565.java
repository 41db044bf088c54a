/*
 * Runtime-init task: wraps the value at "proxykey142" in a one-element list and passes it with the
 * shutdown config to ShutdownRecorder.setListeners; it stores nothing.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Startup task that registers the graceful shutdown filter of "proxykey142" as a shutdown listener,
 * so it runs when the application stops.
 */
public class ShutdownListenerBuildStep$setupShutdown625872565 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = new ArrayList(1);
        // Must run after the task that stores this key; in doStart it follows finalizeRouter and
        // precedes openSocket.
        Object listener = context.getValue("proxykey142");
        ((List) os[1]).add(listener);
        os[2] = os[1];
        // Slot 3 holds the config, while os[2] only aliases the list in os[1].
        os[3] = Config.ShutdownConfig;
        os[0] = new ShutdownRecorder();
        ((ShutdownRecorder) os[0]).setListeners((List) os[2], (ShutdownConfig) os[3]);
    }

}
