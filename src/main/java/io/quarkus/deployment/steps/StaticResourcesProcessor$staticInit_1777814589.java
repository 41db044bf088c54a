/*
 * Builds a set of resource path strings and hands it to StaticResourcesRecorder.staticInit. deploy
 * records the step name on the StartupContext and then runs deploy_0. deploy_0 fills slot 1 of a
 * scratch array with the paths, aliases that set in slot 2, and passes it to a new recorder held
 * in slot 0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;
import java.util.Set;

public class StaticResourcesProcessor$staticInit_1777814589 implements StartupTask {

    @Override public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");


        // The three-slot array holds the recorder in slot 0, the path set in slot 1 and its alias
        // in slot 2. A smaller array would make deploy_0 throw ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[3]);

    }

    public void deploy_0(StartupContext context, Object[] $$$bytecode$representation$) {
        // A HashSet drops duplicates and keeps no order, so the order of the add calls below has
        // no effect. Paths ending in a slash, such as /health-ui/, are added separately from their
        // index.html entries, so each form appears in the set on its own.
        $$$bytecode$representation$[1] = new HashSet();
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/swagger-ui-bundle.js");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/theme-monokai.css");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/swagger-ui-bundle.js.map");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/logo.png");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/style.css");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/theme-muted.css");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/theme-material.css");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/swagger-ui-standalone-preset.js");
        ((Set) $$$bytecode$representation$[1]).add("/template/index.html");
        ((Set) $$$bytecode$representation$[1]).add("/health-ui/favicon.ico");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/swagger-ui.css");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/index.html");
        ((Set) $$$bytecode$representation$[1]).add("/health-ui/");
        ((Set) $$$bytecode$representation$[1]).add("/health-ui/index.html");
        ((Set) $$$bytecode$representation$[1]).add("/health-ui/settings.png");
        ((Set) $$$bytecode$representation$[1]).add("/health-ui/logo.png");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/theme-feeling-blue.css");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/swagger-ui.css.map");
        ((Set) $$$bytecode$representation$[1]).add("/health-ui/healthui.js");
        ((Set) $$$bytecode$representation$[1]).add("/health-ui/bootstrap.min.css");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/theme-newspaper.css");
        ((Set) $$$bytecode$representation$[1]).add("/health-ui/jquery.min.js");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/theme-outline.css");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/oauth2-redirect.html");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/favicon.ico");
        ((Set) $$$bytecode$representation$[1]).add("/health-ui/style.css");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        ((Set) $$$bytecode$representation$[1]).add("/health-ui/refresh.png");
        ((Set) $$$bytecode$representation$[1]).add("/health-ui/bootstrap.min.js");
        ((Set) $$$bytecode$representation$[1]).add("/template/");
        ((Set) $$$bytecode$representation$[1]).add("/openapi-ui/theme-flattop.css");
        // Slot 2 holds the same set reference as slot 1, not a copy, so the recorder receives
        // exactly the set built above.
        $$$bytecode$representation$[2] = $$$bytecode$representation$[1];

        // The recorder is created only after the set is complete, and staticInit receives all 32
        // paths at once.
        $$$bytecode$representation$[0] = new StaticResourcesRecorder();
        ((StaticResourcesRecorder) $$$bytecode$representation$[0]).staticInit((Set) $$$bytecode$representation$[2]);
    }
}
