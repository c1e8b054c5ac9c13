package app.model8;

/**
 * The reply of the teamwork provider to a project checkout: whether it succeeded, and its error message where it failed.
 * A successful checkout gives the revision checked out and its label.
 */
public class CheckoutResult extends BaseItem {
    private int revision;
    private String revisionLabel;

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public String getRevisionLabel() {
        return revisionLabel;
    }

    public void setRevisionLabel(String revisionLabel) {
        this.revisionLabel = revisionLabel;
    }
}
