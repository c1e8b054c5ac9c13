/*
 * Branch or tag dialog that copies a Subversion revision node's location. The handler returned by
 * isTag is used in two places: CopySource lists revisions with it for the history panel, and
 * tryCreate checks the target with it before creation. tryCreate runs its own checks first and
 * only then defers to the superclass.
 */
package teamwork.ui;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.sync2.TeamworkManager;
import app.i18n.LanguageManager;
import app.model8.BranchAction;
import app.db.SlashPathUtils;
import app.dialog.Dialogs;
import v.nodes2.FileNode;
import v.nodes2.RevisionNode;
import app.svn3.SvnPlugin;

public class CopyOperation extends BranchDialogBase {

	public CopyOperation(TeamworkManager ctx, ProjectItem item, int tagType) {
		super(ctx, item, tagType);
	}

	/**
	 * Casts the workspace handler; a handler of another type throws ClassCastException.
	 */
	final SvnPlugin isTag() {
		return (SvnPlugin) workspace.getHandler();
	}

	@Override
	protected HistorySource getProvider() {
		return new CopySource(this);
	}

	@Override
	protected String formatSelection(RepositoryNode selected) {
		// The selection is shown as the FileNode's repository path.
		return ((FileNode) selected).getInfo().getRepositoryPath();
	}

	/**
	 * 对于目标路径Branch存在则检测源路径是否同名.
	 */
	@Override
	protected boolean tryCreate() {
		boolean result = true;
		String branchName = ((BranchAction) getTarget()).getBranch();
		String relPath = ((RevisionNode) this.project).getInfo().getUrl();
		String nouned = this.project.getName();
		// Compares the project name with the last segment of its URL.
		boolean isSameName = nouned.equals(SlashPathUtils.getFileName(relPath));
		// A revision above zero for the branch path counts as the destination already existing.
		boolean destExisted = isTag().getXmlRevision(branchName) > 0;
		// There are four cases. A missing target with a matching name asks to create it and fails
		// on No. A missing target with a different name passes. An existing target with a
		// different name shows an error and fails. An existing target with a matching name passes.
		if (!destExisted) {
			if (isSameName) {
				LanguageManager language = LanguageManager.getInstance();
				StringBuffer sBuf = new StringBuffer();
				sBuf.append(language.translate("URL"));
				sBuf.append(
						language.translate(" ") + language.translate("\"") + branchName
								+ language.translate("\"") + language.translate(" "));
				sBuf.append(language.translate("does not exist. Do you want to create it?"));
				int nChoice = Dialogs.showOptionDialog(SwingUtilities.getRoot(this), sBuf.toString(),
						language.translate("Warning"), JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
				if (JOptionPane.YES_OPTION != nChoice) {
					result = false;
				} else {
					isTag().isValidUrl(branchName);
				}
			}
		} else {
			if (!isSameName) {
				LanguageManager language = LanguageManager.getInstance();
				Dialogs.showMessageDialog(SwingUtilities.getRoot(this),
						language.translate("Copy fail, \"") + branchName
								+ language.translate("\" already exist."),
						language.translate("Error"), JOptionPane.ERROR_MESSAGE);
				result = false;
			}
		}

		// The superclass check runs only when these checks passed, because && short-circuits.
		return result && super.tryCreate();
	}

}
