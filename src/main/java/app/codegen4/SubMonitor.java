package app.codegen4;

import java.awt.Component;

/**
 * A share of another monitor's progress: it counts from 0 to its own total, and moves its parent
 * on by its weight, from where the parent stood when the share was made, as it goes. Its output,
 * status, cancellation and cancel steps are the parent's.
 */
public class SubMonitor implements ProgressMonitor2 {

    private final ProgressMonitor2 parent;
    private final int weight;
    private final int start;
    private int total;
    private int progress;

    public SubMonitor(ProgressMonitor2 parent, int weight) {
        this.parent = parent;
        this.weight = weight;
        this.start = parent.getProgress();
        this.total = weight;
    }

    public int getProgress() {
        return progress;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** For example, with weight 50 and a total of 10, step 4 moves the parent 20 past its start. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, total));
        int share = total <= 0 ? weight : (int) ((long) weight * this.progress / total);
        parent.setProgress(start + share);
    }

    public void finish() {
        setProgress(total);
    }

    public void setFailed(boolean failed) {
        parent.setFailed(failed);
    }

    public void print(String text) {
        parent.print(text);
    }

    public void setStatus(String status) {
        parent.setStatus(status);
    }

    public void setStatusAndLog(String status, boolean logInfo) {
        parent.setStatusAndLog(status, logInfo);
    }

    public void logInfo(String msg) {
        parent.logInfo(msg);
    }

    public void logWarning(String msg) {
        parent.logWarning(msg);
    }

    public void logError(String msg) {
        parent.logError(msg);
    }

    public void logException(String msg, Throwable e) {
        parent.logException(msg, e);
    }

    public boolean isCancelled() {
        return parent.isCancelled();
    }

    public Component getComponent() {
        return parent.getComponent();
    }

    public void cancel() {
        parent.cancel();
    }

    public boolean addStep(CancelListener step) {
        return parent.addStep(step);
    }

    public boolean removeStep(CancelListener step) {
        return parent.removeStep(step);
    }

    public void runSteps() {
        parent.runSteps();
    }
}
