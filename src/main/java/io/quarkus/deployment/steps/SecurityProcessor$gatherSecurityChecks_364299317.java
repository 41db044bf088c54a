/*
 * Builds the table of method security checks. First the recorder makes eight check objects, two
 * each from rolesAllowed, permitAll, authenticated and denyAll, and stores each under its own
 * proxy key. A builder goes under proxykey92. Then eight addMethod calls each register one method
 * on that builder against one of those checks, naming it by class, method name and parameter type
 * names, and create finishes the builder. Each interceptor class gets two entries: its "<init>"
 * constructor with no parameter types, and its intercept method taking an InvocationContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.check.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks_364299317 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // Eleven slots: the recorder in os[0] and ten arrays in os[1] to os[10].
        deploy_0(context, new Object[11]);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        String[] firstRoles = new String[1];
        firstRoles[0] = "";
        os[1] = firstRoles;
        os[0] = new SecurityCheckRecorder();
        Object firstRolesValue = os[1];
        Object recorder = os[0];
        // Each rolesAllowed call gets its own one-element array, so the checks under proxykey83
        // and proxykey84 are built from separate arrays.
        context.putValue("proxykey83", ((SecurityCheckRecorder) recorder).rolesAllowed((String[]) firstRolesValue));
        String[] secondRoles = new String[1];
        secondRoles[0] = "";
        os[2] = secondRoles;
        Object secondRolesValue = os[2];
        context.putValue("proxykey84", ((SecurityCheckRecorder) recorder).rolesAllowed((String[]) secondRolesValue));
        // permitAll, authenticated and denyAll are each called twice, which gives separate check
        // objects for the constructor entry and the intercept entry of the matching interceptor.
        context.putValue("proxykey85", ((SecurityCheckRecorder) recorder).permitAll());
        context.putValue("proxykey86", ((SecurityCheckRecorder) recorder).permitAll());
        context.putValue("proxykey87", ((SecurityCheckRecorder) recorder).authenticated());
        context.putValue("proxykey88", ((SecurityCheckRecorder) recorder).authenticated());
        context.putValue("proxykey89", ((SecurityCheckRecorder) recorder).denyAll());
        context.putValue("proxykey90", ((SecurityCheckRecorder) recorder).denyAll());
        // The builder must be stored before any addMethod below, because each one reads it back
        // from proxykey92.
        context.putValue("proxykey92", ((SecurityCheckRecorder) recorder).newBuilder());

        String[] denyAllInterceptTypes = new String[1];
        // Parameter types are passed as fully qualified class names in strings; here it is the
        // single parameter of intercept.
        denyAllInterceptTypes[0] = "javax.interceptor.InvocationContext";
        os[3] = denyAllInterceptTypes;
        Object denyAllInterceptBuilder = context.getValue("proxykey92");
        Object denyAllInterceptParams = os[3];
        // The DenyAllInterceptor intercept entry uses the denyAll check stored under proxykey90.
        Object denyAllInterceptCheck = context.getValue("proxykey90");
        ((SecurityCheckRecorder) recorder).addMethod((RuntimeValue) denyAllInterceptBuilder, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (String[]) denyAllInterceptParams, (SecurityCheck) denyAllInterceptCheck);

        // An empty array means a constructor with no parameters, paired with the method name
        // "<init>".
        os[4] = new String[0];
        Object rolesAllowedInitBuilder = context.getValue("proxykey92");
        Object rolesAllowedInitParams = os[4];
        // The RolesAllowedInterceptor constructor is paired with the first rolesAllowed check,
        // proxykey83, and its intercept method uses proxykey84 below.
        Object rolesAllowedInitCheck = context.getValue("proxykey83");
        ((SecurityCheckRecorder) recorder).addMethod((RuntimeValue) rolesAllowedInitBuilder, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (String[]) rolesAllowedInitParams, (SecurityCheck) rolesAllowedInitCheck);

        String[] authenticatedInterceptTypes = new String[1];
        authenticatedInterceptTypes[0] = "javax.interceptor.InvocationContext";
        os[5] = authenticatedInterceptTypes;
        Object authenticatedInterceptBuilder = context.getValue("proxykey92");
        Object authenticatedInterceptParams = os[5];
        // The AuthenticatedInterceptor intercept method uses proxykey88, and its constructor below
        // uses proxykey87.
        Object authenticatedInterceptCheck = context.getValue("proxykey88");
        ((SecurityCheckRecorder) recorder).addMethod((RuntimeValue) authenticatedInterceptBuilder, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (String[]) authenticatedInterceptParams, (SecurityCheck) authenticatedInterceptCheck);

        String[] permitAllInterceptTypes = new String[1];
        permitAllInterceptTypes[0] = "javax.interceptor.InvocationContext";
        os[6] = permitAllInterceptTypes;
        Object permitAllInterceptBuilder = context.getValue("proxykey92");
        Object permitAllInterceptParams = os[6];
        // The PermitAllInterceptor intercept method uses proxykey86, and its constructor below
        // uses proxykey85.
        Object permitAllInterceptCheck = context.getValue("proxykey86");
        ((SecurityCheckRecorder) recorder).addMethod((RuntimeValue) permitAllInterceptBuilder, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (String[]) permitAllInterceptParams, (SecurityCheck) permitAllInterceptCheck);

        String[] rolesAllowedInterceptTypes = new String[1];
        rolesAllowedInterceptTypes[0] = "javax.interceptor.InvocationContext";
        os[7] = rolesAllowedInterceptTypes;
        Object rolesAllowedInterceptBuilder = context.getValue("proxykey92");
        Object rolesAllowedInterceptParams = os[7];
        Object rolesAllowedInterceptCheck = context.getValue("proxykey84");
        ((SecurityCheckRecorder) recorder).addMethod((RuntimeValue) rolesAllowedInterceptBuilder, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (String[]) rolesAllowedInterceptParams, (SecurityCheck) rolesAllowedInterceptCheck);

        os[8] = new String[0];
        Object authenticatedInitBuilder = context.getValue("proxykey92");
        Object authenticatedInitParams = os[8];
        Object authenticatedInitCheck = context.getValue("proxykey87");
        ((SecurityCheckRecorder) recorder).addMethod((RuntimeValue) authenticatedInitBuilder, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (String[]) authenticatedInitParams, (SecurityCheck) authenticatedInitCheck);

        os[9] = new String[0];
        Object permitAllInitBuilder = context.getValue("proxykey92");
        Object permitAllInitParams = os[9];
        Object permitAllInitCheck = context.getValue("proxykey85");
        ((SecurityCheckRecorder) recorder).addMethod((RuntimeValue) permitAllInitBuilder, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (String[]) permitAllInitParams, (SecurityCheck) permitAllInitCheck);

        os[10] = new String[0];
        Object denyAllInitBuilder = context.getValue("proxykey92");
        Object denyAllInitParams = os[10];
        // The DenyAllInterceptor constructor uses the other denyAll check, proxykey89.
        Object denyAllInitCheck = context.getValue("proxykey89");
        ((SecurityCheckRecorder) recorder).addMethod((RuntimeValue) denyAllInitBuilder, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (String[]) denyAllInitParams, (SecurityCheck) denyAllInitCheck);

        // create is the final call and comes after all eight methods are registered on the
        // builder; its return value is not stored in the context.
        Object builder = context.getValue("proxykey92");
        ((SecurityCheckRecorder) recorder).create((RuntimeValue) builder);
    }

}
