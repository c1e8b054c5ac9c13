package app.ddl;

/**
 * Signals that the ORM generation was aborted.
 */
public class GenerationAbortException extends Exception {
}
