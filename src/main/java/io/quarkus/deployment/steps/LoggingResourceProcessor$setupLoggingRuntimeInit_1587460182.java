/*
 * Starts runtime logging. It reads the runtime and build-time log config, creates three new empty
 * lists, and passes them to initializeLogging together with the RuntimeValue stored under
 * proxykey54. Nothing is put into the context afterwards.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;

public class LoggingResourceProcessor$setupLoggingRuntimeInit_1587460182 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        // Nine slots cover os[0] through os[8].
        deploy_0(context, new Object[9]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.LogConfig;
        os[2] = Config.LogBuildTimeConfig;
        os[3] = new ArrayList<>();
        os[4] = os[3];
        os[5] = new ArrayList<>();
        os[6] = os[5];
        os[7] = new ArrayList<>();
        os[8] = os[7];
        os[0] = new LoggingSetupRecorder();
        Object logConfig = os[1];
        Object buildTimeConfig = os[2];
        Object firstList = os[4];
        Object secondList = os[6];
        Object thirdList = os[8];
        // This value is read when the task runs, so the task that stores proxykey54 must have run
        // before this one.
        Object runtimeValue = context.getValue("proxykey54");
        ((LoggingSetupRecorder) os[0]).initializeLogging((LogConfig) logConfig, (LogBuildTimeConfig) buildTimeConfig, (List) firstList, (List) secondList, (List) thirdList, (RuntimeValue) runtimeValue);
    }

}
