/*
 * Static-init task that asks the messaging recorder for its context supplier, passing four
 * separately allocated empty lists, and stores the result.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Startup task that puts the supplier of the messaging context bean under "proxykey120". The
 * application declares no mediators, workers, emitters or channels, so all four lists are empty.
 */
public class SmallRyeReactiveMessagingProcessor$build176803646 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = new ArrayList();
        os[2] = new ArrayList();
        os[3] = new ArrayList();
        os[4] = new ArrayList();
        // Slots 1 to 4 hold the lists in the order createContext takes them and slot 0 the
        // recorder, which is why deploy allocates five slots.
        os[0] = new SmallRyeReactiveMessagingRecorder();
        context.putValue("proxykey120", ((SmallRyeReactiveMessagingRecorder) os[0]).createContext((List) os[1], (List) os[2], (List) os[3], (List) os[4]));
    }

}
