/*
 * Builds one value during static init: deploy names the step, then deploy_0 passes the datasources
 * build-time config to the recorder and stores the result under its key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Startup task that puts the supplier of the datasources excluded from health checks under
 * "proxykey28".
 */
public class AgroalProcessor$addHealthCheck_1357037547 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.addHealthCheck");
        deploy_0(context, new Object[2]);
    }

    /**
     * Slot 0 holds the recorder and slot 1 its argument, and deploy sizes the array to exactly
     * these two slots.
     */
    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.DataSourcesBuildTimeConfig;
        os[0] = new AgroalRecorder();
        context.putValue("proxykey28", ((AgroalRecorder) os[0]).dataSourcesExcludedFromHealthChecks((DataSourcesBuildTimeConfig) os[1]));
    }

}
