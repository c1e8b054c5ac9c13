/*
 * Link listener for the out-of-memory dialog. A clicked link string is handed to FileOpener with a
 * null second argument. It also keeps a reference to the task that created it.
 */
package app.diagram.state;

import app.dependents.FileOpener;
import app.dialog.LinkListener;

/*
 * package private
 */
class HelpLinkCallback implements LinkListener {
	final DocumentGenerationTask generationTask;

	HelpLinkCallback(DocumentGenerationTask override) {
		generationTask = override;
	}

	public void linkClicked(String s) {
		FileOpener.openFile(s, null);
	}

}
