/*
 * Tag dialog that checks the repository's existing symbolic names for the entered tag before
 * creating the result holder, and asks before overwriting a match.
 */
package teamwork.ui;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.sync2.TeamworkManager;
import app.cvs2.CvsProvider;
import app.cvs2.CvsRoot;
import v.merge.BranchItem;
import v.merge.VersionSpec;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;

/**
 * 扩展支持tag覆盖.
 * 
 */
public class OverwriteTagOperation extends NewBranchDialog {

	public OverwriteTagOperation(TeamworkManager ctx, ProjectItem item,
			String namespace, String branchName, int flag) {
		super(ctx, item, namespace, branchName, flag);
	}

	@Override
	protected BranchResultHolder createResultHolder() {
		VersionSpec repoItem = ((BranchItem) this.project).getSpec();
		CvsRoot root = repoItem.getRepository();
		String path = repoItem.getKey();
		CvsProvider provider = (CvsProvider) this.workspace.getHandler();
		String tagName = getBranchName();
		// A null list skips the check.
		String[] existings = provider.listSymbolicNames(root, path);
		if (existings != null) {
			for (String ex : existings) {
				// The match is exact and case-sensitive.
				if (tagName.equals(ex)) {
					LanguageManager language = LanguageManager.getInstance();
					String message = language.translate("Tag ") + tagName
							+ language
									.translate(" already exist in repository. Are you sure want to overwrite it?");
					int option = Dialogs.showConfirmDialog(SwingUtilities.getRoot(this), message,
							language.translate("Overwrite"), JOptionPane.YES_NO_OPTION);
					// Declining returns a holder marked cancelled with no payload, so the
					// superclass holder is never created.
					if (JOptionPane.YES_OPTION != option) {
						BranchResultHolder arHolder = new BranchResultHolder(this, null);
						arHolder.setCancelled(true);
						return arHolder;
					}
				}
			}
		}

		// Reached when no name matched or every overwrite prompt was accepted.
		return super.createResultHolder();
	}

}
