/*
 * Checks that every health endpoint of the shared in-process application answers 200 with an UP
 * status and a checks list, and that an unknown path under /q/health returns 404.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HealthTest {

    @BeforeAll
    static void start() throws Exception {
        Backend.start();
    }

    @Test
    void eachHealthPathAnswersItsStatusDocument() throws Exception {
        for (String path : new String[] { "/q/health", "/q/health/live", "/q/health/ready", "/q/health/group", "/q/health/well" }) {
            HttpResponse<String> response = Backend.get(path);
            assertEquals(200, response.statusCode(), path);
            // The body is matched as sent, with a space after each colon, so a change in JSON
            // layout would break this check.
            assertTrue(response.body().contains("\"status\": \"UP\"") && response.body().contains("\"checks\""), path);
        }
    }

    @Test
    void unknownHealthPathIsNotFound() throws Exception {
        // A path below /q/health that names no group or endpoint is answered with 404 instead of
        // an empty status document.
        assertEquals(404, Backend.get("/q/health/nothing").statusCode());
    }
}
