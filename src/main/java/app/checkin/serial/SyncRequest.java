package app.checkin.serial;

import app.checkin.DiagramElementSet;

/**
 * Parameters of a sync call. Both a single revision id and an id array are held, and neither is
 * checked against the other here.
 */
public class SyncRequest {

    private DiagramElementSet location;
    private String branchName;
    private boolean recursive;
    /**
     * Stored by reference, not copied.
     */
    private int[] revisionIds;
    /**
     * Defaults to 0 when never set.
     */
    private int revisionId;
    private ViewStateBase filter;
    private ExportOptions target;


    /**
     * @return the location
     */
    public DiagramElementSet getLocation() {
        return location;
    }

    /**
     * @param location the location to set
     */
    public void setLocation(DiagramElementSet location) {
        this.location = location;
    }

    /**
     * @return the branchName
     */
    public String getBranchName() {
        return branchName;
    }

    /**
     * @param branchName the branchName to set
     */
    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * @return the recursive
     */
    public boolean isRecursive() {
        return recursive;
    }

    /**
     * @param recursive the recursive to set
     */
    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    /**
     * @return the revisionIds
     */
    public int[] getRevisionIds() {
        return revisionIds;
    }

    /**
     * @param revisionIds the revisionIds to set
     */
    public void setRevisionIds(int[] revisionIds) {
        this.revisionIds = revisionIds;
    }

    public int getRevisionId() {
        return revisionId;
    }

    public void setRevisionId(int revisionId) {
        this.revisionId = revisionId;
    }

    public void setFilter(ViewStateBase filter) {
        this.filter = filter;
    }

    public ViewStateBase getFilter() {
        return filter;
    }

    public ExportOptions getTarget() {
        return target;
    }

    public void setTarget(ExportOptions target) {
        this.target = target;
    }
    
}
