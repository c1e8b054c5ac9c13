package app.util;

/**
 * A sink that the code generator's log messages can be written to: a log file or a log window.
 */
public interface FileApplier {
}
