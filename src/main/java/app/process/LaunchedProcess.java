package app.process;

/**
 * An outside program that this program starts: execute starts it, getProcess answers it once it
 * runs (its input, output and exit value).
 */
public interface LaunchedProcess {

    /** Starts the program and, when wait is set, waits for it to end; false when it could not start. */
    boolean execute(boolean wait);

    /** The started process, or null before it starts or when it could not start. */
    Process getProcess();
}
