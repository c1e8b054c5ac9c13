package app.converter;

/**
 * Status for excel file import.
 */
public class ImportState {
    private boolean pending;
    
    private boolean finished;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }
}
