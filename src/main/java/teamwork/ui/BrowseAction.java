/*
 * Handles the browse button: opens the repository browser at the revision panel's URL made
 * relative to the base URL, accepting folders only. A returned RepositoryNode is formatted by the
 * dialog into a URL, which goes whole to the revision panel and base-relative to the target field;
 * any other result changes nothing.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.db.SlashPathUtils;
import app.sync2.TeamworkManager;

class BrowseAction implements ActionListener {

	final BranchDialogBase dialog;

	BrowseAction(BranchDialogBase dialog) {
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		ProjectItem root = dialog.project;
		TeamworkManager ws = dialog.workspace;
		String startUrl = SlashPathUtils.relativePath(dialog.getBaseUrl(), dialog.revisionPanel.getStatusText());
		NamedItem obj = RepositoryBrowserDialog.showBrowser(dialog.getParentWindow(), root.getItemType(), ws, startUrl, new FolderSelectionValidator());
		if(obj instanceof RepositoryNode) {
			String url = dialog.formatSelection((RepositoryNode)obj);
			String parentUrl = SlashPathUtils.relativePath(dialog.getBaseUrl(), url);
			dialog.revisionPanel.setStatus(url);
			dialog.targetField.setText(parentUrl);
		}
	}

}
