/*
 * Runs when the browse button is pressed: it opens the repository browser at the path under the
 * current preview and, when a path is chosen, writes it into the target field and its full form
 * into the preview.
 */
package app.revision;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.checkin.serial.NamedItem;
import app.util.PathUtils;
import ui.midavex.RepositoryContext;

class BrowseListener implements ActionListener {
	final Component parent;
	final NamedItem context;
	final RepositoryContext repository;
	final CreateBranchDialog dialog;

	BrowseListener(CreateBranchDialog dialog,
			Component parent,
			NamedItem context,
			RepositoryContext repository) {
		this.dialog = dialog;
		this.parent = parent;
		this.context = context;
		this.repository = repository;
	}

	public void actionPerformed(ActionEvent e) {
		// The preview holds a full URL, so resolveUrl turns it into the relative path that the
		// browser starts from.
		String initialUrl = dialog.context.resolveUrl(dialog.previewLabel.getText());
		String url = RepositoryBrowserDialog.chooseUrl(parent, context, repository,
				initialUrl);
		// A null or blank choice, such as a closed browser, leaves both fields unchanged.
		if ((url != null) && !url.trim().equals("")) {
			String label = PathUtils.join(dialog.context.getRootUrl(), url);
			dialog.previewLabel.setText(label);
			dialog.targetField.setText(url);
		}
	}
}
