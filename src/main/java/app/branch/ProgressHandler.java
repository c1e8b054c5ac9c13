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
}
