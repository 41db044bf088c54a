/*
 * Drives the whole startup: the static initializer runs the static-init tasks once per class
 * loader, doStart runs the runtime-init tasks, and doStop closes the shared context. All tasks
 * pass values to each other by key through STARTUP_CONTEXT, so the order of the deploy calls is
 * fixed: a task must follow the one that puts a key it reads. On failure, each phase closes the
 * context and wraps the cause in a RuntimeException.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;

import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;

/**
 * Stands in for the application class that Quarkus generates at build time: static init runs the
 * static-init startup tasks, doStart the runtime-init ones, each after the tasks whose context keys
 * it reads; doStop closes the startup context, which runs the shutdown tasks.
 */
public class ApplicationImpl extends Application {

    /**
     * Set once by the static initializer and read by doStart and doStop, so the runtime tasks see
     * the values stored by the static-init tasks.
     */
    public static StartupContext STARTUP_CONTEXT;

    public ApplicationImpl() {
        super(false);
    }

    static {
        // Set before any task can touch java.util.logging, because the JDK LogManager reads this
        // property only once, when it is first initialized.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        // The launch mode is fixed before config is initialized, and the lifecycle task passes the
        // same LaunchMode.NORMAL.
        ProfileManager.setLaunchMode(LaunchMode.NORMAL);
        Timing.staticInitStarted(false);
        // Runs before any task, because several tasks read static fields of Config.
        Config.ensureInitialized();
        StartupContext startupContext = new StartupContext();
        STARTUP_CONTEXT = startupContext;
        try {
            // Order matters here: the ArC container start, which puts "proxykey127", precedes the
            // listener task that reads it, and the RESTEasy injection task precedes RESTEasy
            // static init, which reads "proxykey134".
            new VertxCoreProcessor$ioThreadDetector_1463825589().deploy(startupContext);
            new BlockingOperationControlBuildStep$blockingOP_583264779().deploy(startupContext);
            new SmallRyeOpenApiProcessor$classLoaderHack_1558305429().deploy(startupContext);
            new StaticResourcesProcessor$staticInit_1777814589().deploy(startupContext);
            new SmallRyeContextPropagationProcessor$buildStatic1324020204().deploy(startupContext);
            new SecurityProcessor$gatherSecurityChecks_364299317().deploy(startupContext);
            new HttpSecurityProcessor$setupAuthenticationMechanisms1519680023().deploy(startupContext);
            new AgroalProcessor$addHealthCheck_1357037547().deploy(startupContext);
            new AgroalProcessor$generateDataSourceSupportBean1526707035().deploy(startupContext);
            new JacksonProcessor$jacksonSupport_1545147349().deploy(startupContext);
            new SmallRyeReactiveMessagingProcessor$build176803646().deploy(startupContext);
            new SyntheticBeansProcessor$initStatic1190120725().deploy(startupContext);
            new ArcProcessor$initializeContainer647015011().deploy(startupContext);
            new ArcProcessor$notifyBeanContainerListeners1407811045().deploy(startupContext);
            new ResteasyCommonProcessor$setupResteasyInjection131820800().deploy(startupContext);
            new ResteasyStandaloneBuildStep$staticInit_1522205651().deploy(startupContext);
        } catch (Throwable t) {
            // Closes the context so that shutdown work registered before the failure still runs. A
            // RuntimeException thrown from a static initializer surfaces as
            // ExceptionInInitializerError, and later uses of the class then fail with
            // NoClassDefFoundError.
            startupContext.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected final void doStart(String[] args) {
        Timing.mainStarted();
        StartupContext startupContext = STARTUP_CONTEXT;
        // The arguments are stored before any runtime task runs, so every task can read them from
        // the context.
        startupContext.setCommandLineArguments(args);
        // Read up front; it is used only when the startup time is printed.
        String profile = ProfileManager.getActiveProfile();
        try {
            // The banner comes before the logging task, and openSocket comes before the lifecycle
            // task, so the startup event fires only after openSocket has deployed.
            new BannerProcessor$recordBanner1325877541().deploy(startupContext);
            new LoggingResourceProcessor$setupLoggingRuntimeInit_1587460182().deploy(startupContext);
            new VertxCoreProcessor$createVertxThreadFactory_1726315113().deploy(startupContext);
            new VertxCoreProcessor$executionContextHandler_1538142831().deploy(startupContext);
            new ThreadPoolSetup$createExecutor_1937095500().deploy(startupContext);
            new VertxCoreProcessor$eventLoopCount1012482323().deploy(startupContext);
            new VertxCoreProcessor$build_1776260624().deploy(startupContext);
            new SmallRyeContextPropagationProcessor$build882962790().deploy(startupContext);
            new VertxProcessor$build609260703().deploy(startupContext);
            new ReactivePgClientProcessor$build_682528754().deploy(startupContext);
            new OidcBuildStep$setup_635434700().deploy(startupContext);
            new HttpSecurityProcessor$initBasicAuth_935851454().deploy(startupContext);
            new AgroalProcessor$generateDataSourceBeans_1202410753().deploy(startupContext);
            new FlywayProcessor$build_19767114().deploy(startupContext);
            new SyntheticBeansProcessor$initRuntime_975230615().deploy(startupContext);
            new VertxHttpProcessor$bodyHandler1204734842().deploy(startupContext);
            new VertxHttpProcessor$cors_1956812358().deploy(startupContext);
            new SmallRyeOpenApiProcessor$handler_378153715().deploy(startupContext);
            new SwaggerUiProcessor$registerSwaggerUiHandler_600112816().deploy(startupContext);
            new ResteasyStandaloneBuildStep$boot1173861480().deploy(startupContext);
            new StaticResourcesProcessor$runtimeInit1441913525().deploy(startupContext);
            new VertxHttpProcessor$initializeRouter_2005395277().deploy(startupContext);
            new VertxHttpProcessor$finalizeRouter_617594651().deploy(startupContext);
            new ShutdownListenerBuildStep$setupShutdown625872565().deploy(startupContext);
            new VertxHttpProcessor$openSocket_2064782366().deploy(startupContext);
            new LifecycleEventsBuildStep$startupEvent_1316706796().deploy(startupContext);
            // Reached only if every task succeeded; it reports the name from getName and the
            // active profile.
            Timing.printStartupTime(getName(), "1.0", "2.0.2.Final", "", profile, false, false);
        } catch (Throwable t) {
            // Logging may not be set up yet: send what is left to the console.
            if (!InitialConfigurator.DELAYED_HANDLER.isActivated()) {
                InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { new ConsoleHandler() });
            }
            // Closes the shared context, so shutdown work registered by static init and by the
            // runtime tasks done so far runs before the exception propagates.
            startupContext.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected final void doStop() {
        // One close covers both phases, because static init and doStart used the same context.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // This is the name that printStartupTime reports in doStart.
        return "backend";
    }
}
