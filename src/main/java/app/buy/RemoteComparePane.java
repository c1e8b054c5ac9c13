/*
 * Revision table for the remote side, whose content comes from a server revision search for the
 * selected node, wrapped in a revision panel with a tab listener for lazy diff loading. For a
 * synchronous result, revisions are loaded only if the current project still holds the selected
 * node. The history view is notified through a queued RefreshRunnable when the result is pending
 * or empty. An initial diff load for the newest revision is queued when revisions are present.
 */
package app.buy;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.host.HostException;
import app.project.Project2;
import teamwork.ui.ProjectItem;
import app.util.Logger;
import app.model8.ChangeRecord;
import app.model8.ValueItem;

/**
 * Right side pane, showing the revisions of the Teamwork project.
 */
class RemoteComparePane extends RevisionTable {

	final RevisionComparePanel owner;

	RemoteComparePane(RevisionComparePanel owner, app.sync2.ModelProvider provider, RevisionComparePanel parent, 
			Reloadable base, boolean editable
	) {
		super(provider, parent, base, editable);
		this.owner = owner;
	}
	
	@Override
	protected JComponent createContent() {
		ValueItem res = owner.server.searchRevisions(owner.localProject,
				null, null, owner.selectedNode == null ? null : owner.selectedNode.getId(), null, false);

		// A null result, or one that carries a label, counts as asynchronous, and the synchronous
		// project lookup below is skipped.
		boolean async = (res == null || res.getLabel() != null);
		ChangeRecord[] filtered = res == null ? null : (ChangeRecord[]) res.getValue();

		if (!async) {
			try {
				ProjectItem item = owner.server.findProjectByPath(
						owner.localProject.getFile().getAbsolutePath());
				// Revisions are loaded only when the project at the item's revision still contains
				// the selected node, or when no node is selected.
				Project2 project = owner.history.getProjectAt(item.getRevision());
				if (project != null) {
					/* Check if current model still contains the selected item: */
					if (owner.selectedNode == null ||
							project.getElements().getById(owner.selectedNode.getId()) != null) {
						filtered = RevisionUtil.loadRevisions(filtered, item, owner.server);
					}
				}
			} catch (HostException e) {
				Logger.logError(e);
			}
		}

		// Report the result to the history view when loading is
		// asynchronous or no revisions are available:
		if (async || (filtered == null || filtered.length == 0)) {
			SwingUtilities.invokeLater(new RefreshRunnable(this,res));
		}
		
		// Create and return panel:
		
		int rev = filtered == null || filtered.length == 0 ? 0 : filtered[filtered.length - 1].getRevision();
		// The initial revision is that of the last array entry, or 0 when there are no revisions,
		// and the panel is built around it.
		RevisionPanel result = RevisionUtil.buildRevisionPanel(filtered,
				rev, new TabChangeListener(this));
		
		// The first diff is queued only for a synchronous search that produced an array, after the
		// panel has been returned and laid out.
		if (!async && filtered != null) {
			SwingUtilities.invokeLater(new LoadDoneRunnable(this, result, rev));
		}
		
		return result;
		
	}
	

}
