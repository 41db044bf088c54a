/*
 * Runtime-init task: passes the banner text and the banner runtime config to the recorder and
 * stores the resulting supplier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Startup task that puts the banner supplier, which the logging setup reads, under "proxykey54".
 */
public class BannerProcessor$recordBanner1325877541 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.BannerRuntimeConfig;
        os[0] = new BannerRecorder();
        // In doStart this deploys first, ahead of the logging runtime-init task.
        context.putValue("proxykey54", ((BannerRecorder) os[0]).provideBannerSupplier("Back end\n", (BannerRuntimeConfig) os[1]));
    }

}
