/*
 * Entry point that passes the command-line arguments to Quarkus.run, which starts and runs the
 * application.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The program's main class, as Quarkus generates it: starts the application (ApplicationImpl).
 */
public class GeneratedMain {

    public static void main(String... args) {
        Quarkus.run(args);
    }
}
