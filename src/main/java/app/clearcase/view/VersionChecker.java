/*
 * Reports whether the server has a newer revision than the file. Success means the server revision
 * is greater than the local one, and the code carries the server revision; for example, local 5
 * and server 7 give success with code 7.
 */
package app.clearcase.view;

import app.location.RepoFile;
import app.model8.OperationResult;

public class VersionChecker {

    private final ClearCaseProvider context;

    public VersionChecker(ClearCaseProvider provider) {
        this.context = provider;
    }

    public OperationResult checkVersionStatus(RepoFile sourceItem) {
        VersionControl server = context.getSession();
        int serverRevision = server.getServerRevision(sourceItem);
        OperationResult result = new OperationResult();
        result.setSuccess(serverRevision > sourceItem.getRevisionNumber());
        result.setCode(serverRevision);
        return result;
    }
    
}
