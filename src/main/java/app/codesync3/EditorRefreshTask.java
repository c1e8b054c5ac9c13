/*
 * Pushes the manager's active editor model into the UML controller as the active view, or null
 * when there is no active editor.
 */
package app.codesync3;

import app.view.SdeApplication;

class EditorRefreshTask implements Runnable {
    final EditorManager manager;
    
    EditorRefreshTask(EditorManager m) {
        this.manager = m;
    }
    
	public void run() {
		SdeApplication.getInstance().getUmlController().setActiveView(manager.activeEditor == null ? null : manager.activeEditor.getModel());
	}
}
