/*
 * Runs at runtime init: passes the datasources runtime config and the name "<default>" to the
 * recorder, and stores the returned supplier for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Startup task that puts the supplier of the default JDBC datasource under "proxykey30".
 */
public class AgroalProcessor$generateDataSourceBeans_1202410753 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceBeans");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.DataSourcesRuntimeConfig;
        os[0] = new AgroalRecorder();
        // "<default>" must match the datasource name used in the DataSourceSupport entry and by
        // the Flyway task.
        context.putValue("proxykey30", ((AgroalRecorder) os[0]).agroalDataSourceSupplier("<default>", (DataSourcesRuntimeConfig) os[1]));
    }

}
