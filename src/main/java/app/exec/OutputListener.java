package app.exec;

/**
 * Told of each line that a started command writes: to its output, or to its error output.
 */
public interface OutputListener {

    void onOutput(String line);

    void onError(String line);
}
