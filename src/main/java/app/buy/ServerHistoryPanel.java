/*
 * Right-hand history pane that lists server revisions for the owner's path. createContent queries
 * the server and may append one more revision found through the local project's server entry. It
 * then builds a visual history whose change events go to a ChangeHandler. A failed or empty result
 * queues a ServerLoadTask on the event thread, and a successful result with records queues a
 * RefreshTask for the last revision.
 */
package app.buy;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.host.HostException;
import app.model8.ChangeRecord;
import app.model8.ValueItem;
import app.project.Project2;
import app.sync2.ModelProvider;
import teamwork.ui.ProjectItem;
import app.util.Logger;

class ServerHistoryPanel extends HistoryTreeTable {
    final RevisionComparePanel2 owner;

    ServerHistoryPanel(final RevisionComparePanel2 owner, final ModelProvider provider,final Reloadable reloadable,final boolean isLeftTree) {
        super(provider, reloadable, isLeftTree);
        this.owner = owner;
    }

    @Override
    protected JComponent createContent() {
        ValueItem result = this.owner.server.searchRevisions(this.owner.localProject, null, null, null, this.owner.projectPath, false);
        // A null result counts as an error and leaves records null.
        final boolean error = result == null || result.getError() != null;
        ChangeRecord[] records = result == null ? null : (ChangeRecord[]) result.getValue();
        RevisionPanel panel;
        if (!error) {

            try {
                ProjectItem t = this.owner.server.findProjectByPath(this.owner.localProject.getFile().getAbsolutePath());
                // The project item's flags are used as the revision number for the store. A
                // HostException from these lookups is logged, and the records without the appended
                // revision are kept.
                Project2 p = this.owner.store.getProject(t.getFlags());
                // append only when either project has elements for this path
                if (p != null) {
                    // The append happens only when the local project or the fetched project has
                    // indexed elements under the path.
                    boolean hasDefinedObject = this.owner.localProject.getIndex().findAll(this.owner.projectPath).size() > 0 ||
                            p.getIndex().findAll(this.owner.projectPath).size() > 0;
                    if (hasDefinedObject) {
                        records = RevisionUtil.appendMatchingRevision(records, t, this.owner.server);
                    }
                }
            } catch (final HostException e) {
                Logger.error(e);
            }
        }
        if (error||records==null||records.length==0) {
            SwingUtilities.invokeLater(new ServerLoadTask(this,result));
        }
        // The shown revision is that of the last record, or 0 when there are none; e.g. records
        // for revisions 3, 5 and 7 give 7.
        final int revision = records==null||records.length==0?0:records[records.length-1].getRevision();
        panel = RevisionUtil.createVisualHistory(records, revision, new ChangeHandler(this));
        if (!error && records != null) {
            SwingUtilities.invokeLater(new RefreshTask(this,panel, revision));
        }
        return panel;
    }
}
