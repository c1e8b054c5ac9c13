/*
 * Runnable that scheduleOpenInIde posts to the Swing thread. It records the model version first,
 * so isVersionChanged stays false until the model changes again. It then generates code through
 * the panel and opens the selected file with focus.
 */
package app.diagram.file;

import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.vfs.VirtualFile;

import app.umlutil.IdeContext;
import app.util.Logger;

class OpenInIdeTask implements Runnable {
	final DiagramFileManager owner;
	final VirtualFile selectedFile;
	OpenInIdeTask(DiagramFileManager owner, VirtualFile selectedFile) {
		this.owner = owner;
		this.selectedFile = selectedFile;
	}

	public void run() {
		Logger.debug("Gen to IDE");
		owner.updateVersion();
		app.view.SdeApplication.getInstance().getUmlController().getPanel().generateCode();
		FileEditorManager.getInstance(IdeContext.getInstance().getCurrentProject()).openFile(selectedFile, true);
	}
}
