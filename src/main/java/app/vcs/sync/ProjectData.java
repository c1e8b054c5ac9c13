/*
 * Extends BranchState with a list of ServerSessionInfo changes, an array of ConnectionOptions
 * nodes and a root MergeEntry.
 */
package app.vcs.sync;

import java.util.ArrayList;
import java.util.List;

import app.model8.BranchState;
import app.teamwork3.ServerSessionInfo;

public class ProjectData extends BranchState {

    /**
     * Created empty and never replaced; getChanges returns this live list, so callers fill it by
     * adding to it.
     */
    private List<ServerSessionInfo> changes = new ArrayList<ServerSessionInfo>();
    private ConnectionOptions[] nodes;
    private MergeEntry root;  

    public List<ServerSessionInfo> getChanges() {
        return changes;
    }

    public void setNodes(ConnectionOptions[] nodes) {
        this.nodes = nodes;
    }

    public ConnectionOptions[] getNodes() {
        return nodes;
    }

    public MergeEntry getRoot() {
        return root;
    }

    public void setRoot(MergeEntry root) {
        this.root = root;
    }

}
