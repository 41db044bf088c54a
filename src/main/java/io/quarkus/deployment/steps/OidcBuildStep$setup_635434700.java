/*
 * Configures OIDC at startup. It passes the OIDC config, the TLS config and a Supplier read from
 * proxykey69 to OidcRecorder.setup, and stores the result under proxykey75.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup_635434700 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.OidcConfig;
        os[2] = Config.TlsConfig;
        os[0] = new OidcRecorder();
        Object oidcConfig = os[1];
        // The RESTEasy standalone boot task also reads this proxykey69 value as a Supplier.
        Object supplier = context.getValue("proxykey69");
        Object tlsConfig = os[2];
        context.putValue("proxykey75", ((OidcRecorder) os[0]).setup((OidcConfig) oidcConfig, (Supplier) supplier, (TlsConfig) tlsConfig));
    }

}
