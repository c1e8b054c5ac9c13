/*
 * Refreshes each editor from getEditorsForFile whose site belongs to the active workbench window;
 * a null array means there is nothing to refresh.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

class RefreshWindowsRunnable implements Runnable {
	final FileModelEditor owner;

	RefreshWindowsRunnable(FileModelEditor editor) {
		this.owner = editor;
	}

	public void run() {
		FileModelEditor[] editors = owner.getEditorsForFile();
		if (editors != null) {
			for (int i = 0; i < editors.length; i++) {
				// Reference comparison, so editors of the same file in other windows are left
				// unchanged.
				if (editors[i].getSite().getWorkbenchWindow() == VPSDEECPlugin
						.getActiveWorkbenchWindow()) {
					editors[i].refresh();
				}
			}
		}
	}
}
