/*
 * Runs on the SWT display thread to open the workspace file at the given OS path in the active
 * page. An editor that fails to start is logged, not thrown.
 */
package app.up;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

import app.eclipse.integration.JdtUtils;
import app.util.Logger;

class OpenEditorTask implements Runnable {
	final String path;
	final EclipseCodeService owner;

	OpenEditorTask(EclipseCodeService option, String path) {
		owner = option;
		this.path = path;
	}

	public void run() {
		IFile newFile = JdtUtils.findFile(path);
		try {
			IDE.openEditor(JdtUtils.getActivePage(), newFile);
		} catch (PartInitException ex) {
			Logger.warn("Cannot open editor for path :" + path);
			Logger.error(ex);
		}

	}

}
