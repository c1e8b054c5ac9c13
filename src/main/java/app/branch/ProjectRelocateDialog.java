/*
 * Relocate dialog for server projects: its content is a repository tree filtered to matching
 * projects, and the target is whichever remote item is selected in that tree.
 */
package app.branch;

import java.awt.Component;

import javax.swing.JScrollPane;

import app.i18n.LanguageManager;
import app.midavex.MidaVex;
import app.teamwork2.RevisionFilter;
import app.vcs.model.AbstractItem;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;

public class ProjectRelocateDialog extends RelocateDialog {

	public ProjectRelocateDialog(ProjectContext context, RemoteItem selected) {
		super(context, selected);
	}

	@Override
	protected RevisionFilter createFilter() {
		return new ProjectFilter(this);
	}

	/**
	 * Returns null after showing an error when the tree selection is not a remote item, so the
	 * base dialog stays open.
	 */
	@Override
	protected RemoteItem getTarget() {
		RemoteItem target = null;
		AbstractItem item = repositoryView.getSelectedItem();
		if (item instanceof RemoteItem) {
			target = (RemoteItem)item;
		} else {
			LanguageManager ln = LanguageManager.getInstance();
			showError(ln.translate("Please select project.")); //$NON-NLS-1$
		}
		return target;
	}

	/**
	 * Runs from the superclass constructor, so repositoryView must keep no field initializer; one
	 * would run after this call and reset it.
	 */
	@Override
	protected Component createContent() {
		MidaVex viewer = new MidaVex(new ProjectTreeModelAdapter(this));
		repositoryView = viewer;
		return new JScrollPane(viewer);
	}

	private MidaVex repositoryView;
}
