/*
 * Records a finished merge. The merged source revisions and the target entry's next revision go
 * into a merged-revision serializer. That serializer is then handed to the branch switcher as the
 * new connection state for the target project. No store callback is offered.
 */
package vcs.sync;

import java.io.File;

import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;
import app.checkin.serial.SyncRequest;
import app.checkin.serial.TextPair;
import app.checkin.serial.TreeEntry;
import app.model.editor.SelectionCallback;
import app.net.session.ConnectionResult;
import app.net.session.MergedRevisionSerializer;
import app.branch.switcher.BranchSwitcher;

public class ChangeApplier extends SessionRepositoryBase implements MergedRevisionStore {
    private final RevisionItem2 project;
    private final BranchSwitcher eventSink;

    public ChangeApplier(String name, ServerContext context, RevisionItem2 project, BranchSwitcher eventSink) {
        super(name, context);
        this.project = project;
        this.eventSink = eventSink;
    }

    /**
     * The request's filter must be a TextPair naming the source and then the target project, and
     * its target must be a TreeEntry; other types fail the casts. The entry's existing serializer
     * is reused when present, otherwise a fresh one is filled. The steps run in this order:
     * requested revision ids, then the entry's own revision, then the event.
     */
    @Override
    public void storeMergedRevision(File targetFile, RevisionItem2 item, SyncRequest request) {
        TextPair pair = (TextPair) request.getFilter();
        TreeEntry entry = (TreeEntry) request.getTarget();
        String sourceProject = pair.getFirst();
        String targetProject = pair.getSecond();
        int[] versions = request.getRevisionIds();
        MergedRevisionSerializer ref = entry.getRef();
        if (ref == null) {
            ref = new MergedRevisionSerializer();
        }
        ref.addRevisions(sourceProject, versions);
        recordRevision(ref, entry, sourceProject);
        queueEvent(targetProject, ref, pair.isAllVersionExcludeMerged());
    }

    /**
     * Records one past the entry id under the given project name; for example, id 7 becomes
     * revision 8.
     */
    private void recordRevision(MergedRevisionSerializer serializer, TreeEntry entry, String vcsName) {
        serializer.addRevision(vcsName, entry.getId() + 1);
    }

    private void queueEvent(String target, MergedRevisionSerializer serializer, boolean flagged) {
        eventSink.setCurrentState(new ConnectionResult(target, serializer, flagged));
    }

    @Override
    public SelectionCallback createStoreCallback(File sourceFile, RevisionItem2 item, SyncRequest request) {
        return null;
    }
}
