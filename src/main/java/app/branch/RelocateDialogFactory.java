/*
 * Singleton factory that picks the relocate dialog for a project by its type code.
 */
package app.branch;

import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;

public class RelocateDialogFactory {
	private static RelocateDialogFactory INSTANCE = new RelocateDialogFactory();
	public static RelocateDialogFactory getInstance() {
		return INSTANCE;
	}
	
	public RelocateDialogBase create(ProjectContext context, RemoteItem selected) {
		RelocateDialog dialog = null;
		// Type 0 gives the tree-based dialog and type 1 the URL-based one; any other type returns
		// null.
		switch(context.getProject().getType()) {
		case 0: // teamwork server project
			dialog = new ProjectRelocateDialog(context, selected);
			break;
		case 1: // SVN project
			dialog = new RepositoryRelocateDialog(context, selected);
			break;
		}
		return dialog;
	}
}
