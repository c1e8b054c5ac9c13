package app.branch;

import java.awt.Component;

/**
 * A simple interface used to notify an external progress handler about
 * progress being made in the execution of a background task.
 *
 */
public interface ProgressHandler {

    /**
     * Switches between an indeterminate bar and one that shows step counts.
     */
    void setIndeterminate(boolean toIndeterminate);

    /**
     * Sets the maximum number of steps expected to be processed by the handler.
     */
    void setProgress(int maxSteps);

    /**
     * Sets the step the current process is at, relative to the maximum given
     * with <code>setProgress()</code>.
     */
    void setSubProgress(int taskIsAtStep);

    /**
     * Sets the text shown to the user while the task runs.
     */
    void setMessage(String message);
    
    /**
     * Notifies the progress handler that the current process has finished.
     */
    void finish();

    /**
     * Starts a sub process at the current progress value; its steps are
     * scaled by the given weight.
     */
    void pushSubProcess(double subProcessIsAtValue);
    
    /**
     * Removes the most recently started sub process.
     */
    void popSubProcess();
    
    /**
     * The UI component that shows the progress.
     */
    Component getComponent();

    // The names below are the ones callers use for the operations above.

    default void setMaximum(int maxSteps) { setProgress(maxSteps); }

    default void setMax(int maxSteps) { setProgress(maxSteps); }

    default void setTotal(int maxSteps) { setProgress(maxSteps); }

    default void setValue(int taskIsAtStep) { setSubProgress(taskIsAtStep); }

    default void setProgress(double subProcessIsAtValue) { pushSubProcess(subProcessIsAtValue); }

    default void resetProgress() { setValue(0); }

    default void hide() { finish(); }

    default void setPosition(int taskIsAtStep) { setSubProgress(taskIsAtStep); }

    default void setCurrent(int taskIsAtStep) { setSubProgress(taskIsAtStep); }

    default void reset() { setSubProgress(0); }

    default void setText(String message) { setMessage(message); }

    /** Starts a sub process of the given weight; ended by complete() and its other names. */
    default void step(double weight) { pushSubProcess(weight); }

    default void setFraction(double weight) { pushSubProcess(weight); }

    default void setStepWeight(double weight) { pushSubProcess(weight); }

    default void setScale(double weight) { pushSubProcess(weight); }

    default void startSubProgress(double weight) { pushSubProcess(weight); }

    default void complete() { popSubProcess(); }

    default void completeStep() { popSubProcess(); }

    default void endStep() { popSubProcess(); }

    default void finishStep() { popSubProcess(); }

    default void endSubProgress() { popSubProcess(); }

    default void nextStep() { popSubProcess(); }

    default void advance() { popSubProcess(); }

    default void done() { finish(); }

    default void close() { finish(); }

    default Component getOwner() { return getComponent(); }
}
