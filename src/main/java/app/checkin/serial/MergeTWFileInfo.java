/*
 * Plain holder for a source project id and a revision number array; the array is stored and
 * returned as given, not copied.
 */
package app.checkin.serial;

public class MergeTWFileInfo {

    private String mergeFromProjectId;
    private int[] revisions;

    public MergeTWFileInfo() {
    }

        
    public String getMergeFromProjectId() {
        return mergeFromProjectId;
    }

    public void setMergeFromProjectId(String aId) {
        mergeFromProjectId = aId;
    }

    public void setRevisions(int[] revisions) {
        this.revisions = revisions;
    }

    public int[] getRevisions() {
        return revisions;
    }
}
