/*
 * Exercises the OpenAPI document at /swagger, the Swagger UI at /swagger-ui, and other static
 * resources of the shared in-process application. It covers choosing YAML or JSON, the UI's
 * redirect and its link to the document, and how an unknown static file is answered.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OpenApiTest {

    @BeforeAll
    static void start() throws Exception {
        Backend.start();
    }

    @Test
    void documentIsYamlByDefaultAndJsonOnRequest() throws Exception {
        HttpResponse<String> yaml = Backend.get("/swagger");
        // Without a format parameter or an Accept header the document is YAML.
        assertTrue(yaml.headers().firstValue("Content-Type").get().startsWith("application/yaml"));
        assertTrue(yaml.body().contains("openapi: 3.0.3"));
        // Either the format=json query parameter or an Accept header of application/json switches
        // the same document to JSON.
        assertTrue(Backend.get("/swagger?format=json").body().contains("\"openapi\" : \"3.0.3\""));
        assertTrue(Backend.get("/swagger", "Accept", "application/json").body().contains("\"openapi\" : \"3.0.3\""));
    }

    @Test
    void swaggerUiLoadsTheDocument() throws Exception {
        // The shared HttpClient does not follow redirects by default, so the 302 from the path
        // without a trailing slash stays visible.
        HttpResponse<String> redirect = Backend.get("/swagger-ui");
        assertEquals(302, redirect.statusCode());
        assertEquals("/swagger-ui/", redirect.headers().firstValue("Location").get());
        // The UI page must load its document from /swagger, the path served above.
        assertTrue(Backend.get("/swagger-ui/").body().contains("url: '/swagger'"));
        assertEquals(200, Backend.get("/swagger-ui/swagger-ui-bundle.js").statusCode());
    }

    @Test
    void staticFilesAreServedAndUnknownOnesAreNotFound() throws Exception {
        for (String path : new String[] { "/openapi-ui/index.html", "/health-ui/healthui.js", "/template/index.html" }) {
            assertEquals(200, Backend.get(path).statusCode(), path);
        }
        HttpResponse<String> unknown = Backend.get("/openapi-ui/nothing.js");
        assertEquals(404, unknown.statusCode());
        // The 404 body carries the RESTEASY marker, so the unknown file is answered by the
        // RESTEasy layer.
        assertTrue(unknown.body().contains("RESTEASY"));
    }
}
