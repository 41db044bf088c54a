/*
 * Collects runtime objects that earlier startup steps put on the context and passes them to
 * ArcRecorder.initRuntimeSupplierBeans as a map keyed by bean identifier strings. deploy_0 first
 * wraps the values under proxykey100 and proxykey101 in suppliers and stores these under
 * proxykey122 and proxykey123. It then reads those two keys and nine others into the map.
 * VertxCoreProcessor's build step writes proxykey69, proxykey71 and proxykey72, so that step must
 * run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");


        deploy_0(context, new Object[3]);

    }

    public void deploy_0(StartupContext context, Object[] $$$bytecode$representation$) {
        // One recorder instance creates both suppliers and later receives the finished map.
        $$$bytecode$representation$[0] = new ArcRecorder();
        Object value = context.getValue("proxykey100");
        Object supplier = ((ArcRecorder) $$$bytecode$representation$[0]).createSupplier((RuntimeValue) value);
        // The supplier is written to the context here and read back under proxykey122 while the
        // map is filled, so both supplier writes must come before the map entries.
        context.putValue("proxykey122", supplier);
        value = context.getValue("proxykey101");
        supplier = ((ArcRecorder) $$$bytecode$representation$[0]).createSupplier((RuntimeValue) value);
        context.putValue("proxykey123", supplier);
        // Each key joins a bean type name and an identifier string. Each value is the object that
        // an earlier step stored on the context, passed through as a plain Object.
        $$$bytecode$representation$[1] = new HashMap();
        value = context.getValue("proxykey72");
        ((Map) $$$bytecode$representation$[1]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", value);
        value = context.getValue("proxykey69");
        ((Map) $$$bytecode$representation$[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", value);
        value = context.getValue("proxykey122");
        ((Map) $$$bytecode$representation$[1]).put("io_vertx_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2", value);
        value = context.getValue("proxykey67");
        ((Map) $$$bytecode$representation$[1]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", value);
        value = context.getValue("proxykey36");
        ((Map) $$$bytecode$representation$[1]).put("org_flywaydb_core_Flyway_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", value);
        value = context.getValue("proxykey26");
        ((Map) $$$bytecode$representation$[1]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", value);
        // This entry is read from the context's raw command-line arguments key rather than from a
        // proxykey.
        value = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        ((Map) $$$bytecode$representation$[1]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", value);
        value = context.getValue("proxykey71");
        ((Map) $$$bytecode$representation$[1]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", value);
        value = context.getValue("proxykey123");
        ((Map) $$$bytecode$representation$[1]).put("io_vertx_mutiny_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2", value);
        value = context.getValue("proxykey75");
        ((Map) $$$bytecode$representation$[1]).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", value);
        value = context.getValue("proxykey30");
        ((Map) $$$bytecode$representation$[1]).put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", value);
        // Slot 2 aliases the map in slot 1, so the recorder receives the same map object with all
        // eleven entries.
        $$$bytecode$representation$[2] = $$$bytecode$representation$[1];

        ((ArcRecorder) $$$bytecode$representation$[0]).initRuntimeSupplierBeans((Map) $$$bytecode$representation$[2]);
    }
}
