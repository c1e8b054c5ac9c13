package app.util;

import java.io.PrintStream;

/**
 * Debug output of the layout and graph code. It writes to standard error
 * when the system property app.debug is set, and is silent otherwise.
 */
public class Bootstrap {

    static boolean enabled = System.getProperty("app.debug") != null;

    static PrintStream out = System.err;

    public Bootstrap() {
    }

    public static void log(Object message) {
        println(message);
    }

    /**
     * Writes the message with the class name of its source in front.
     */
    public static void log(Object source, Object message) {
        if (enabled) {
            out.println(source.getClass().getName() + ": " + message);
        }
    }

    public static void trace(Object source, Object message) {
        log(source, message);
    }

    /**
     * Writes the message without a line end.
     */
    public static void print(Object message) {
        if (enabled) {
            out.print(message);
        }
    }

    /**
     * Writes the message on a line, indented by level spaces.
     */
    public static void print(int level, Object message) {
        if (enabled) {
            for (int i = 0; i < level; i++) {
                out.print(' ');
            }
            out.println(message);
        }
    }

    public static void println(Object message) {
        if (enabled) {
            out.println(message);
        }
    }

    /**
     * Notes a component under the given name.
     */
    public static void register(Object component, String name) {
        log(component, "registered as " + name);
    }
}
