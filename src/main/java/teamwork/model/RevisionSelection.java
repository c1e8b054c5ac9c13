package teamwork.model;

/**
 * The revisions of a project that a revert takes back.
 */
public class RevisionSelection {
    private int[] revisions;

    public int[] getRevisions() {
        return revisions;
    }

    public void setRevisions(int[] revisions) {
        this.revisions = revisions;
    }
}
