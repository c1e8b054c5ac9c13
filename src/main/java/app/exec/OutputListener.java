package app.exec;

/**
 * Told of each line that a started command writes: to its output, or to its error output.
 * A listener that writes none of the names of a stream must not be told of that stream.
 */
public interface OutputListener {

    // Listeners implement one of the three names for each stream (onOutput, outputLine or
    // onStdout; onError, errorLine or onStderr): each name hands on to the next, so a line told
    // under any name reaches the one a listener wrote.

    default void onOutput(String line) {
        outputLine(line);
    }

    default void onError(String line) {
        errorLine(line);
    }

    default void outputLine(String line) {
        onStdout(line);
    }

    default void errorLine(String line) {
        onStderr(line);
    }

    default void onStdout(String line) {
        onOutput(line);
    }

    default void onStderr(String line) {
        onError(line);
    }
}
