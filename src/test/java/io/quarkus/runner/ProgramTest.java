/*
 * Starts the program as a separate JVM with the test's own Java and classpath, sends its combined
 * output to a temporary log, and checks that log and its HTTP answers. The tests are ordered: the
 * first two need the process running, and the third stops it and reads the shutdown message. Port
 * 8091 keeps it apart from the in-process application on 8089.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Runs the program in a process of its own, as its main class, with the port and the database
 * address changed by settings: nothing listens at the database address, as when PostgreSQL is stopped.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ProgramTest {

    static Process process;
    static File log;

    @BeforeAll
    static void start() throws Exception {
        // Collects both stdout and stderr of the child process, since the startup and shutdown
        // checks read this file.
        log = File.createTempFile("backend", ".log");
        // Both database URLs point at port 1 of localhost, where the test assumes nothing listens.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dquarkus.http.port=8091",
                "-Dquarkus.datasource.reactive.url=postgresql://localhost:1/backend",
                "-Dquarkus.datasource.jdbc.url=jdbc:postgresql://localhost:1/backend",
                "-cp", System.getProperty("java.class.path"), GeneratedMain.class.getName())
                .redirectErrorStream(true).redirectOutput(log).start();
        // Rereads the whole log every 100 ms for at most about 60 seconds, then goes on even if
        // the line never appeared; the first test then checks the log itself.
        for (int i = 0; i < 600 && !Files.readString(log.toPath()).contains("Listening on"); i++) {
            Thread.sleep(100);
        }
    }

    @AfterAll
    static void stop() {
        // Runs after the third test has already stopped the process, or ends it if an earlier test
        // failed first.
        process.destroyForcibly();
    }

    @Test
    @Order(1)
    void listensOnTheConfiguredPort() throws Exception {
        // The log must show that startup completed, not only that the port opened.
        assertTrue(Files.readString(log.toPath()).contains("started in"));
        assertTrue(Files.readString(log.toPath()).contains("Listening on: http://0.0.0.0:8091"));
        // Throws if nothing accepts a connection on 8091.
        new Socket("localhost", 8091).close();
    }

    @Test
    @Order(2)
    void readinessIsDownWithoutTheDatabase() throws Exception {
        // Uses the shared client directly because this process listens on 8091, which Backend.get
        // does not target.
        HttpResponse<String> response = Backend.CLIENT.send(HttpRequest.newBuilder(URI.create("http://localhost:8091/q/health/ready")).build(),
                HttpResponse.BodyHandlers.ofString());
        // Readiness with a DOWN check is answered with 503.
        assertEquals(503, response.statusCode());
        String body = response.body().replaceAll("\\s", "");
        assertTrue(body.contains("\"name\":\"ReactivePostgreSQLconnectionshealthcheck\",\"status\":\"DOWN\""), body);
        assertTrue(body.contains("\"name\":\"Databaseconnectionshealthcheck\",\"status\":\"DOWN\""), body);
    }

    @Test
    @Order(3)
    void stopsOnSigterm() throws Exception {
        // destroy asks the process to terminate instead of killing it, so its shutdown runs and
        // logs its stopped message.
        process.destroy();
        // waitFor returns false if the process is still alive after 30 seconds.
        assertTrue(process.waitFor(30, TimeUnit.SECONDS));
        assertTrue(Files.readString(log.toPath()).contains("backend stopped in"));
    }
}
