/*
 * Runtime-init task: asks the Flyway recorder for a supplier for the datasource named "<default>"
 * and stores it; it reads no config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.flyway.runtime.FlywayRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Startup task that puts the supplier of the Flyway bean of the default datasource under
 * "proxykey36".
 */
public class FlywayProcessor$build_19767114 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("FlywayProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new FlywayRecorder();
        // The name must match the one the Agroal tasks use for the datasource.
        context.putValue("proxykey36", ((FlywayRecorder) os[0]).flywaySupplier("<default>"));
    }

}
