/*
 * Opens an editor on the active workbench page for each file in the owner's items list, in list
 * order, logging any editor that fails to open and going on to the next.
 */
package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

import app.util.Logger;

class OpenEditorsTask implements Runnable {
	final CategoriesRenderer owner;

	OpenEditorsTask(CategoriesRenderer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		IWorkbenchPage page = VPSDEECPlugin.getActiveWorkbenchWindow().getActivePage();

		int size = owner.items.size();
		for (int i = 0; i < size; i++) {
			// Every item must be an IFile, or the cast throws.
			IFile file = (IFile) owner.items.get(i);

			try {
				IDE.openEditor(page, file);
			} catch (PartInitException e) {
				Logger.logException(e);
			}
		}
	}
}
