/*
 * Records merged-revision data after a project sync so that a later commit can send it.
 * prepareProject reads the sync response from the project state, adds the source project's
 * revisions and one status-derived revision, and stores the bundle in the repository as a
 * ConnectionResult for the destination project id. CommitOperation.commitProject picks it up when
 * the ids match and clears it after posting.
 */
package app.net.session;

import java.io.File;

import app.commit.ProjectSynchronizer;
import app.vcs.model.CountHolder;
import app.vcs.model.ItemListener2;
import app.vcs.model.ProjectState;
import app.vcs.model.RemoteItem;

public class CommitFinisher extends ProjectSynchronizer {
    public CommitFinisher(VptsRepository context) {
        this.context = context;
    }

    @Override
    protected void prepareProject(File projectFile, RemoteItem item, RemoteItem destItem, ProjectState projectState) {
        CountHolder handler = projectState.getHandler();
        // The callback must be a SyncResponse and both items must be ProjectEntry; any other type
        // fails with ClassCastException.
        SyncResponse merge = (SyncResponse) projectState.getCallback();
        String projectId = ((ProjectEntry) item).getItem().getProjectId();
        String entryId = ((ProjectEntry) destItem).getItem().getProjectId();
        int[] revisions = projectState.getRevisions();
        MergedRevisionSerializer sourceResult = merge.getResult();
        // Reuses the response's serializer when there is one, so revisions pile onto it; otherwise
        // it starts a fresh one.
        if (sourceResult == null) {
            sourceResult = new MergedRevisionSerializer();
        }
        sourceResult.addRevisions(projectId, revisions);
        updateRevisionInfo(sourceResult, merge, projectId);

        postRevision(entryId, sourceResult, handler.isFlagged());
    }

    private void postRevision(String projectPath, MergedRevisionSerializer result, boolean connected) {
        context.setEntry(new ConnectionResult(projectPath, result, connected));
    }

    private void updateRevisionInfo(MergedRevisionSerializer result, SyncResponse merge, String projectPath) {
        // Example: a status of 4 records revision 5 under the project id.
        result.addRevision(projectPath, merge.getStatus() + 1);
    }

    @Override
    protected ItemListener2 buildProjectResult(File projectFile, RemoteItem item, RemoteItem destItem, ProjectState projectState) {
        return null;
    }

    private final VptsRepository context;
}
