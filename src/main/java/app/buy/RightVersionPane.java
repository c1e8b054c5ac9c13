/*
 * Second grid of VersionComparePanel, holding the revision slider for one model element. It asks
 * the server for that element's revisions and merges in local records when the revision opened for
 * the local project still contains the element. It then builds a RevisionPanel that starts at the
 * requested index, or else at the newest revision. A failed or empty search queues
 * RightVersionUpdateTask; otherwise RightVersionScrollTask loads the start revision, and
 * RightVersionChangeListener handles later slider moves.
 */
package app.buy;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.model8.ChangeRecord;
import app.model8.ValueItem;
import app.model.ModelElement3;
import app.project.Project2;
import app.host.HostException;
import teamwork.ui.ProjectItem;
import app.sync2.ModelProvider;
import app.sync2.TeamworkManager;
import app.util.Logger;

class RightVersionPane extends AbstractElementGrid {

    final TeamworkManager       service;
    final ModelElement3                item;
    /**
     * Requested starting revision; null means start at the newest record.
     */
    final Integer              index;
    final VersionComparePanel  owner;

    RightVersionPane(VersionComparePanel owner, ModelProvider modelProvider, boolean hideFlags, boolean hideActions, TeamworkManager service, ModelElement3 item, Integer index) {
        super(modelProvider, hideFlags, hideActions);
        this.owner = owner;
        this.service = service;
        this.item = item;
        this.index = index;
    }

    @Override
    protected JComponent createRevisionSelector() {
        ValueItem info = service.searchRevisions(owner.current, null, item.getId(), null, null, false);
        // A null result and a result that carries an error both count as failure; records are
        // still read from any non-null result.
        boolean error = (info == null || info.getError() != null);
        ChangeRecord[] source = (info == null ? null : (ChangeRecord[]) info.getValue());
        if (!error) {
            try {
                // Local records are merged only if the revision opened with the local project's
                // flags still holds this element.
                ProjectItem selItem = service.findProjectByPath(owner.current.getFile().getAbsolutePath());
                Project2 project = owner.controller.openRevision(selItem.getFlags());
                if (project != null && project.getElementIndex().find(item.getId()) != null) {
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
            SwingUtilities
                    .invokeLater(new RightVersionUpdateTask(this, info));
        }

        // Start at the requested or the latest revision
        final int currentFlag;
        // A given index wins even when the search found nothing: index 4 starts at 4. With null,
        // records ending at revision 7 start at 7, and no records start at 0.
        if (index == null) {
            currentFlag = (data == null || data.length == 0 ? 0 : data[data.length - 1].getRevision());
        }
        else {
            currentFlag = index.intValue();
        }

        // Create a revision panel
        RevisionPanel panel = RevisionUtil.createRevisionPanel(data, currentFlag,
                new RightVersionChangeListener(this));
        // The initial load is queued only when records exist, so a failed or empty search shows
        // the panel but loads nothing.
        if (!error && data != null && data.length > 0) {
            // Load the initial revision later
            SwingUtilities
                    .invokeLater(new RightVersionScrollTask(this, panel, currentFlag));
        }

        return panel;
    }

}
