/*
 * Runtime-init task that passes the HTTP build-time config, read from the Config holder, to the
 * security recorder's setupBasicAuth and stores its result.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Startup task that puts the supplier of the basic authentication mechanism bean under "proxykey26".
 */
public class HttpSecurityProcessor$initBasicAuth_935851454 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        deploy_0(context, new Object[2]);
    }

    /**
     * Slot 0 is the recorder and slot 1 the config; deploy allocates exactly two slots, so any new
     * argument needs a larger array.
     */
    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.HttpBuildTimeConfig;
        os[0] = new HttpSecurityRecorder();
        context.putValue("proxykey26", ((HttpSecurityRecorder) os[0]).setupBasicAuth((HttpBuildTimeConfig) os[1]));
    }

}
