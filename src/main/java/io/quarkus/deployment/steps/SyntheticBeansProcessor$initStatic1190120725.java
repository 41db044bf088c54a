/*
 * Gathers four context values written by earlier steps (proxykey120, proxykey28, proxykey80 and
 * proxykey33) into a map keyed by bean identifier strings. It passes that map to
 * ArcRecorder.initStaticSupplierBeans. Unlike the runtime variant, it creates no suppliers, and it
 * creates the recorder only after the map is built.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");


        deploy_0(context, new Object[3]);

    }

    public void deploy_0(StartupContext context, Object[] $$$bytecode$representation$) {
        $$$bytecode$representation$[1] = new HashMap();
        Object value = context.getValue("proxykey120");
        ((Map) $$$bytecode$representation$[1]).put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", value);
        value = context.getValue("proxykey28");
        ((Map) $$$bytecode$representation$[1]).put("io_quarkus_datasource_runtime_DataSourcesExcludedFromHealthChecks_97d170e1550eee4afc0af065b78cda302a97674c", value);
        value = context.getValue("proxykey80");
        ((Map) $$$bytecode$representation$[1]).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", value);
        value = context.getValue("proxykey33");
        ((Map) $$$bytecode$representation$[1]).put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", value);
        // Slot 2 refers to the same map as slot 1, so the recorder sees all four entries.
        $$$bytecode$representation$[2] = $$$bytecode$representation$[1];

        $$$bytecode$representation$[0] = new ArcRecorder();
        ((ArcRecorder) $$$bytecode$representation$[0]).initStaticSupplierBeans((Map) $$$bytecode$representation$[2]);
    }
}
