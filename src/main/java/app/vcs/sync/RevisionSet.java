/*
 * Holds an array of revision numbers, the value RevertRevisionCodec writes and reads.
 */
package app.vcs.sync;

public class RevisionSet {

    private int[] revisions;

    public int[] getRevisions() {
        return revisions;
    }

    public void setRevisions(int[] revisions) {
        this.revisions = revisions;
    }

}
