/*
 * Reads the Jackson build-time config from the Config holder at static init and hands it to the
 * recorder; the returned supplier goes into the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Startup task that puts the supplier of the JacksonConfigSupport bean under "proxykey80".
 */
public class JacksonProcessor$jacksonSupport_1545147349 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.JacksonBuildTimeConfig;
        os[0] = new JacksonRecorder();
        // ApplicationImpl runs this before the SyntheticBeansProcessor static-init task and before
        // the container start.
        context.putValue("proxykey80", ((JacksonRecorder) os[0]).jacksonConfigSupport((JacksonBuildTimeConfig) os[1]));
    }

}
