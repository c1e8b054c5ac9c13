package app.codegen4;

import java.awt.Component;

/**
 * Progress, status, logging and cancellation callbacks used by the generator while a GenerateTask
 * runs.
 */
public interface ProgressMonitor2 {
    
    //progress
    
    public void setProgress(int progress);

    /** Where the progress stands, on the scale setTotal gave. */
    public int getProgress();

    /** The number of steps the monitor counts to its end. */
    public void setTotal(int total);

    /** Moves the progress on by the steps. */
    public default void advance(int steps) {
        setProgress(getProgress() + steps);
    }

    /** Moves the progress to its end. */
    public void finish();

    /**
     * A monitor of its own scale that moves this one on by the weight, in steps of this one's
     * scale, as it counts from its start to its end.
     */
    public default ProgressMonitor2 createSubMonitor(int weight) {
        return new SubMonitor(this, weight);
    }

    /** Marks the run failed. */
    public void setFailed(boolean failed);

    //output

    /** Writes the text to the run's output, its log. */
    public default void print(String text) {
        logInfo(text);
    }

    public default void report(String text) {
        print(text);
    }
    
    //status
    
    public void setStatus(String status);
    
    /**
     * When logInfo is true the status is also written to the log.
     */
    public void setStatusAndLog(String status, boolean logInfo);
    
    //logging
    
    public void logInfo(String msg);
    
    public void logWarning(String msg);
    
    public void logError(String msg);
    
    public void logException(String msg, Throwable e);
    
    //cancel
    
    public boolean isCancelled();
    
    /**
     * Parent component for dialogs, which may be null.
     */
    public Component getComponent();

    public default Component getParentComponent() {
        return getComponent();
    }
    
    public void cancel();
    
    /**
     * Returns whether the step was added, and false if it was already present.
     */
    public boolean addStep(CancelListener step);
    
    public boolean removeStep(CancelListener step);
    
    public void runSteps();

    /**
     * Runs the cancel steps, under the name the preview gives it.
     */
    public default void stop() {
        runSteps();
    }
    
}
