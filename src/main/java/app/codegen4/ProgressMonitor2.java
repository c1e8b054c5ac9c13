package app.codegen4;

import java.awt.Component;

/**
 * Progress, status, logging and cancellation callbacks used by the generator while a GenerateTask
 * runs.
 */
public interface ProgressMonitor2 {
    
    //progress
    
    public void setProgress(int progress);
    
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
