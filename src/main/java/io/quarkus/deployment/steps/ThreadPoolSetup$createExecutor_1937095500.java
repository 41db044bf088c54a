/*
 * Creates the executor with ExecutorRecorder.setupRunTime and publishes it on the context under
 * proxykey62. setupRunTime receives the ThreadPoolConfig from Config, the shutdown context, a
 * thread factory and a context handler. VertxCoreProcessor's build step reads proxykey62 when it
 * configures Vert.x, so this step must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor_1937095500 implements StartupTask {

    @Override public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");


        deploy_0(context, new Object[2]);

    }

    public void deploy_0(StartupContext context, Object[] $$$bytecode$representation$) {
        $$$bytecode$representation$[1] = Config.ThreadPoolConfig;
        $$$bytecode$representation$[0] = new ExecutorRecorder();
        // The shutdown context is looked up under the fully qualified name of ShutdownContext
        // rather than under a proxykey.
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object threadPoolConfig = $$$bytecode$representation$[1];
        // The launch mode is fixed to NORMAL.
        // The thread factory and context handler must already be on the context under "proxykey56"
        // and "proxykey47".
        Object threadFactory = context.getValue("proxykey56");
        Object contextHandler = context.getValue("proxykey47");
        Object executor = ((ExecutorRecorder) $$$bytecode$representation$[0]).setupRunTime((ShutdownContext) shutdownContext, (ThreadPoolConfig) threadPoolConfig, LaunchMode.NORMAL, (ThreadFactory) threadFactory, (ContextHandler) contextHandler);
        // This executor is the value that the Vert.x build step later reads from proxykey62.
        context.putValue("proxykey62", executor);
    }
}
