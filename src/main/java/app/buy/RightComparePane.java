/*
 * Right tree table of TeamworkComparePanel, and the only pane with a revision slider. It asks the
 * server for the diagram's revisions and builds a RevisionPanel positioned on the newest one. It
 * then queues on the event thread either an error report that closes the view or an initial load
 * of that revision. Later slider moves go through RightPaneChangeListener.
 */
package app.buy;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.model8.ChangeRecord;
import app.model8.ValueItem;
import app.project.Project2;
import app.host.HostException;
import teamwork.ui.ProjectItem;
import app.sync2.ModelProvider;
import app.sync2.TeamworkManager;
import app.util.Logger;

class RightComparePane extends SelectableTreeTable {

    final TeamworkManager service;
    final Diagram2        item;
    final TeamworkComparePanel  owner;

    RightComparePane(TeamworkComparePanel owner, ModelProvider modelProvider, Reloadable reloadable, boolean showLegend, TeamworkManager service, Diagram2 item) {
        super(modelProvider, reloadable, showLegend);
        this.owner = owner;
        this.service = service;
        this.item = item;
    }

    @Override
    protected JComponent createRevisionSelector() {
        ValueItem info = service.searchRevisions(owner.current, owner.item.getId(), null, null, null, false);
        // A null result and a result that carries an error both count as failure; records are
        // still read from any non-null result.
        boolean error = (info == null || info.getError() != null);
        ChangeRecord[] source = (info == null ? null : (ChangeRecord[]) info.getValue());
        if (!error) {
            try {
                // The local project's entry decides whether local records join the list: they are
                // merged only if the revision opened with its flags still holds this diagram.
                ProjectItem selItem = service.findProjectByPath(owner.current.getFile().getAbsolutePath());
                Project2 project = owner.controller.openRevision(selItem.getFlags());
                if (project != null && project.getDiagramIndex().find(item.getId()) != null) {
                    source = RevisionUtil.mergeLocalRecords(source, selItem, service);
                }
            }
            catch (HostException e) {
                Logger.logError(e);
            }
        }

        // Report a failed or empty search later
        final ChangeRecord[] data = source;
        if (error || data == null || data.length == 0) {
            SwingUtilities.invokeLater(new RightPaneUpdateTask(this, info));
        }

        // Start at the latest revision
        final int currentFlag = (data == null || data.length == 0 ? 0 : data[data.length - 1].getRevision());

        // Create a revision panel
        RevisionPanel panel = RevisionUtil.createRevisionPanel(data, currentFlag,
                new RightPaneChangeListener(this));
        // The initial load is queued only when records exist, so a failed or empty search builds
        // the panel but loads nothing.
        if (!error && data != null && data.length > 0) {
            // Load the initial revision later
            SwingUtilities
                    .invokeLater(new RightPaneScrollTask(this, panel, currentFlag));
        }
        return panel;
    }

}
