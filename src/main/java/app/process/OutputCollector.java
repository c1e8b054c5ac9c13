package app.process;

import app.exec.OutputListener;
import app.util.Logger;

/**
 * Gathers what a command writes: its output and its error output, each into its own text, one
 * line after another, each line ending with a line break.
 */
public class OutputCollector implements OutputListener {

    private final StringBuilder output = new StringBuilder();
    private final StringBuilder errors = new StringBuilder();
    private final boolean log;

    public OutputCollector() {
        this(false);
    }

    /** @param log whether each line is also written to the log, at debug level */
    public OutputCollector(boolean log) {
        this.log = log;
    }

    public synchronized void onOutput(String line) {
        if (log) {
            Logger.debug(line);
        }
        output.append(line).append('\n');
    }

    public synchronized void onError(String line) {
        if (log) {
            Logger.debug(line);
        }
        errors.append(line).append('\n');
    }

    public synchronized String getOutput() {
        return output.toString();
    }

    public String getText() {
        return getOutput();
    }

    /** The error output, or null when the command wrote none. */
    public synchronized String getError() {
        return errors.length() == 0 ? null : errors.toString();
    }

    public String getErrors() {
        return getError();
    }

    public synchronized boolean hasError() {
        return errors.length() > 0;
    }

    public boolean hasErrors() {
        return hasError();
    }

    /** Every line is kept whatever is set here: the callers that ask for all of it get it. */
    public void setCollectAll(boolean collectAll) {
    }

    public synchronized void clear() {
        output.setLength(0);
        errors.setLength(0);
    }
}
