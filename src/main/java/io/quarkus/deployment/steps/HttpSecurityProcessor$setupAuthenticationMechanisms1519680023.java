/*
 * Builds the HTTP security handlers and the permission setup at startup, and puts each result into
 * the shared StartupContext under a proxy key where later tasks can read it. deploy names the
 * current build step and then gives deploy_0 a 16-slot scratch array, with one intermediate object
 * in each slot: the recorder, the config, a policy, a supplier or the policy map. Three policies
 * are each wrapped in a SupplierImpl and put into a map by name. That map and the build-time HTTP
 * config then go to initPermissions.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;
import java.util.Map;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1519680023 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        // The array size of 16 matches the highest slot used, os[15], so adding a slot means
        // raising this number.
        deploy_0(context, new Object[16]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new HttpSecurityRecorder();
        Object recorder = os[0];
        // One recorder instance serves all three calls in this method, so both handlers and the
        // permission result come from the same recorder.
        context.putValue("proxykey38", ((HttpSecurityRecorder) recorder).authenticationMechanismHandler(true));
        context.putValue("proxykey39", ((HttpSecurityRecorder) recorder).permissionCheckHandler());
        os[1] = Config.HttpBuildTimeConfig;
        os[14] = new HashMap<>();
        os[4] = new SupplierImpl<>();
        // Each policy is set into its supplier before the supplier is put into the map, so every
        // map entry already carries its policy.
        os[2] = new AuthenticatedHttpSecurityPolicy();
        os[3] = os[2];
        Object authenticatedSupplier = os[4];
        Object authenticatedPolicy = os[3];
        ((SupplierImpl) authenticatedSupplier).setValue(authenticatedPolicy);
        os[5] = authenticatedSupplier;
        os[8] = new SupplierImpl<>();
        os[6] = new DenySecurityPolicy();
        os[7] = os[6];
        Object denySupplier = os[8];
        Object denyPolicy = os[7];
        ((SupplierImpl) denySupplier).setValue(denyPolicy);
        os[9] = denySupplier;
        os[12] = new SupplierImpl<>();
        os[10] = new PermitSecurityPolicy();
        os[11] = os[10];
        Object permitSupplier = os[12];
        Object permitPolicy = os[11];
        ((SupplierImpl) permitSupplier).setValue(permitPolicy);
        os[13] = permitSupplier;
        // Named policies handed to the permission setup
        Object policies = os[14];
        Object authenticatedEntry = os[5];
        ((Map) policies).put("authenticated", authenticatedEntry);
        Object denyEntry = os[9];
        ((Map) policies).put("deny", denyEntry);
        Object permitEntry = os[13];
        ((Map) policies).put("permit", permitEntry);
        os[15] = policies;
        Object buildTimeConfig = os[1];
        Object policyMap = os[15];
        // initPermissions runs last, after all three names are in the map, and its result is
        // stored under proxykey41.
        context.putValue("proxykey41", ((HttpSecurityRecorder) recorder).initPermissions((HttpBuildTimeConfig) buildTimeConfig, (Map) policyMap));
    }

}
