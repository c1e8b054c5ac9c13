/*
 * Closes one diagram editor on a given workbench page when run, passing false so that the page
 * does not save it. Any failure is logged instead of being thrown.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;

import org.eclipse.ui.IWorkbenchPage;

import app.diagram.editor.AbstractDiagramEditor;

class CloseEditorTask implements Runnable {
    final IWorkbenchPage page;
    final AbstractDiagramEditor editor;
    final EditorManager manager;
    
    CloseEditorTask(EditorManager m, final IWorkbenchPage p, final AbstractDiagramEditor e) {
        this.manager = m;
        page = p;
        editor = e;
    }
    
	public void run() {
		try {
			page.closeEditor(editor, false);
		} catch (Throwable t) {
			VPSDEECLogger.logMessage("Cannot close editor");
			VPSDEECLogger.logException(t);
		}
	}
}
