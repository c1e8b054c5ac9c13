package app.util;

/**
 * Measures the time a piece of work takes: it runs from its creation (unless made stopped), toggle
 * stops and starts it again, and its text is the time it ran, in milliseconds.
 */
public class StopWatch {

    private long elapsed;
    private long startedAt;
    private boolean running;

    public StopWatch() {
        this(true);
    }

    public StopWatch(boolean running) {
        if (running) {
            toggle();
        }
    }

    /** Stops a running watch, starts a stopped one. */
    public void toggle() {
        if (running) {
            elapsed += System.currentTimeMillis() - startedAt;
        } else {
            startedAt = System.currentTimeMillis();
        }
        running = !running;
    }

    public String toString() {
        return (running ? elapsed + System.currentTimeMillis() - startedAt : elapsed) + " ms";
    }
}
