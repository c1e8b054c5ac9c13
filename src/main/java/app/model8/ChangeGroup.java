/*
 * Named group of process statuses split into four arrays by kind: added, modified, deleted and
 * conflicted. Arrays are stored and returned as the same references, not copies, so editing one
 * after setting it changes the group. Each array stays null until its setter runs.
 */
package app.model8;

public class ChangeGroup {
    private String name;
    private ProcessStatus[] added;
    private ProcessStatus[] modified;
    private ProcessStatus[] deleted;
    private ProcessStatus[] conflicted;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProcessStatus[] getAdded() {
        return added;
    }

    public void setAdded(ProcessStatus[] added) {
        this.added = added;
    }

    public ProcessStatus[] getModified() {
        return modified;
    }

    public void setModified(ProcessStatus[] modified) {
        this.modified = modified;
    }

    public ProcessStatus[] getDeleted() {
        return deleted;
    }

    public void setDeleted(ProcessStatus[] deleted) {
        this.deleted = deleted;
    }

    public ProcessStatus[] getConflicted() {
        return conflicted;
    }

    public void setConflicted(ProcessStatus[] conflicted) {
        this.conflicted = conflicted;
    }
}
