package teamwork.ui;

import java.awt.Component;

/**
 * Represents the runtime interface a task can use to adjust the dialog
 * displayed while this task runs.
 */
public interface ProgressHandle {

    /**
     * True when the bar shows activity without a known amount of work.
     */
    public boolean isIndeterminate();
    
    /**
     * May be called from any thread.
     */
    public void setIndeterminate(boolean v);
    
    /**
     * Indicates the size of the work the task will perform.
     * @param max The expected number of work units the task will perform
     */
    public void setMaximum(int max);

    /**
     * 
     * @param progress The amount of work complete so far.
     */
    public void setValue(int progress);

    /**
     * Set a user visible description for the task, e.g.
     * "Unpacking project..."
     *
     */
    public void setMessage(String message);                   
    /**
     * Indicate that the work this task performs is completed
     */
    public void complete();

    /**
     * Adds sub task for indicator
     *
     * @param weight of task 0 less than 1
     */
    public void addSubTask(double weight);

    /** The branch merge starts its sub task under this name; see addSubTask. */
    default void setSubTaskWeight(double weight) {
        addSubTask(weight);
    }
    /**
     * Removes current sub task from indicator
     */
    public void removeSubTask();

    /**
     * Returns ProgressHandle's parent component or null
     * if there is no specific owner component
     * @return Component
     */
    public Component getComponent();

    /**
     * Returns the window that shows the progress, or null when there is none; a dialog that
     * follows the task is owned by it.
     */
    public java.awt.Window getWindow();


    /**
     * Hides the Cancel button when there is one; Cancel clicks are then ignored.
     */
    public void hideCancelButton();

    public void showOkButton();

    public void hideOkButton();

}
