/*
 * Extends the merge operation result with a numeric status and a MergedRevisionSerializer result,
 * which ProjectSyncRequest fills from the server's id and ref fields.
 */
package app.net.session;

import app.vcs.model.RepoOperation;

public class SyncResponse extends RepoOperation {

    private int status;
    private MergedRevisionSerializer result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MergedRevisionSerializer getResult() {
        return result;
    }

    public void setResult(MergedRevisionSerializer result) {
        this.result = result;
    }
}
