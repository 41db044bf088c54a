/*
 * Creates the default reactive PostgreSQL pool and its Mutiny wrapper. The pool is built from
 * three datasource configs, a RuntimeValue from proxykey96 and the shutdown context, and is stored
 * under proxykey100. It is then read back from the context and wrapped by mutinyPgPool, whose
 * result goes under proxykey101.
 */
package io.quarkus.deployment.steps;

import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;
import io.quarkus.reactive.datasource.runtime.DataSourcesReactiveRuntimeConfig;
import io.quarkus.reactive.pg.client.runtime.DataSourcesReactivePostgreSQLConfig;
import io.quarkus.reactive.pg.client.runtime.PgPoolRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ReactivePgClientProcessor$build_682528754 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ReactivePgClientProcessor.build");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.DataSourcesRuntimeConfig;
        os[2] = Config.DataSourcesReactiveRuntimeConfig;
        os[3] = Config.DataSourcesReactivePostgreSQLConfig;
        os[0] = new PgPoolRecorder();
        Object vertx = context.getValue("proxykey96");
        Object dataSourcesConfig = os[1];
        Object reactiveConfig = os[2];
        Object postgreSQLConfig = os[3];
        // The shutdown context is fetched with its class name as the key, not a proxy key.
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object recorder = os[0];
        // "<default>" is the datasource name that configurePgPool gets for this pool.
        context.putValue("proxykey100", ((PgPoolRecorder) recorder).configurePgPool((RuntimeValue) vertx, "<default>", (DataSourcesRuntimeConfig) dataSourcesConfig, (DataSourcesReactiveRuntimeConfig) reactiveConfig, (DataSourcesReactivePostgreSQLConfig) postgreSQLConfig, (ShutdownContext) shutdownContext));
        // This read returns the pool that was just put under proxykey100, so the put has to come
        // first.
        Object pool = context.getValue("proxykey100");
        context.putValue("proxykey101", ((PgPoolRecorder) recorder).mutinyPgPool((RuntimeValue) pool));
    }

}
