/*
 * Progress reporting calls, with weighted nested stages pushed and popped in order.
 */
package app.tree3;

public interface ProgressSink {

    void setMessage(String message);

    void setProgress(int value);

    void setMax(int max);

    void pushStage(float weight);

    void popStage();

}
