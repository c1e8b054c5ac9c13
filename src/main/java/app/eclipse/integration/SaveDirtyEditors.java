/*
 * Saves each dirty Java editor on the active workbench page without prompting, and does nothing
 * when there is no active page.
 */
package app.eclipse.integration;

import org.eclipse.jdt.internal.ui.javaeditor.JavaEditor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;

/**
 * The SaveDirtyEditors class saves the dirty Java editors of the active workbench page.
  */
final class SaveDirtyEditors implements Runnable {
	public void run() {
		IWorkbenchPage page= JdtUtils.getActivePage();
		if (page != null) {
			IEditorPart[] dirty= page.getDirtyEditors();
			for (int i = 0; i < dirty.length; i++) {
				if (dirty[i] instanceof JavaEditor) {
					// An editor whose input is not a file input is always saved; one with a file
					// input is saved only if that file still exists.
					boolean wereDirty= true;
					if (dirty[i].getEditorInput() instanceof IFileEditorInput) {
						wereDirty= ((IFileEditorInput)dirty[i].getEditorInput()).exists();
					}
					if (wereDirty) {
						page.saveEditor(dirty[i], false);
					}
				}
			}
		}
	}
}
