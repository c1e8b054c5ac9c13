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

    /** Whether user ids are generated for new elements that the sheet gives none (finished). */
    public boolean isGenerateIds() {
        return isFinished();
    }

    public boolean isEnabled() {
        return isGenerateIds();
    }

    public boolean isMultiUser() {
        return isGenerateIds();
    }

    /** Whether an auto-layout diagram shows its composition connectors again (pending). */
    public boolean isReverse() {
        return isPending();
    }
}
