/*
 * Shared by the in-process tests. start launches the application at most once per JVM and waits
 * until it reports itself started, and get then sends plain GET requests to it through one shared
 * HttpClient. Every test class calls start in its @BeforeAll, so whichever class runs first pays
 * the startup cost and the others reuse the running application.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Application;
import io.quarkus.runtime.ApplicationLifecycleManager;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Starts the program once in this JVM, the way its main does, on port 8089, and sends it requests. */
final class Backend {

    static final HttpClient CLIENT = HttpClient.newHttpClient();

    /**
     * Synchronized, so two test classes starting at the same time cannot launch the application
     * twice; an existing current application means it was launched already.
     */
    static synchronized void start() throws InterruptedException {
        if (Application.currentApplication() == null) {
            // Set before main runs, so the config reads port 8089 from the system properties when
            // it initializes.
            System.setProperty("quarkus.http.port", "8089");
            // The exit-code handler is replaced with one that does nothing, so an exit code from
            // the application is simply ignored.
            ApplicationLifecycleManager.setDefaultExitCodeHandler(code -> { });
            // main blocks while the application runs, so it gets its own thread; making it a
            // daemon keeps it from holding the JVM open after the tests finish.
            Thread main = new Thread(() -> GeneratedMain.main());
            main.setDaemon(true);
            main.start();
        }
        // Polls every 100 ms for at most 600 rounds, about 60 seconds, and then returns whether or
        // not the application has started. A caller that finds it already running returns at once.
        for (int i = 0; i < 600 && (Application.currentApplication() == null || !Application.currentApplication().isStarted()); i++) {
            Thread.sleep(100);
        }
    }

    static HttpResponse<String> get(String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:8089" + path));
        if (headers.length > 0) {
            // Headers are given as alternating name and value pairs, for example "Accept",
            // "application/json".
            request.headers(headers);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
