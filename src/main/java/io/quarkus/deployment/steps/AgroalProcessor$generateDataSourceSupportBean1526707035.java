/*
 * Describes the one JDBC datasource at static init: builds its entry, keys it by name in a map,
 * wraps the map in a DataSourceSupport and stores the recorder's supplier of it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Startup task that describes the default JDBC datasource (PostgreSQL) and puts the supplier of the
 * DataSourceSupport bean under "proxykey33".
 */
public class AgroalProcessor$generateDataSourceSupportBean1526707035 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = new DataSourceSupport.Entry("<default>", "postgresql", "org.postgresql.Driver", true);
        // The map key must equal the entry's name, "<default>", which is also the name the
        // datasource and Flyway tasks ask for.
        os[2] = new HashMap();
        ((Map) os[2]).put("<default>", os[1]);
        os[3] = new DataSourceSupport(false, false, (Map) os[2]);
        os[0] = new AgroalRecorder();
        context.putValue("proxykey33", ((AgroalRecorder) os[0]).dataSourceSupportSupplier((DataSourceSupport) os[3]));
    }

}
