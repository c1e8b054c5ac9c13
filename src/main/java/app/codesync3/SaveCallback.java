/*
 * Records in a shared ResultHolder whether the watched view was last attached (true) or detached
 * (false), for OpenEditorRunnable to read.
 */
package app.codesync3;

import app.background.jobs.ResultHolder;
import app.view.DiagramView;
import app.view.ViewListener;

class SaveCallback implements ViewListener {
    final ResultHolder holder;
    final EditorManager manager;
    
    SaveCallback(EditorManager m, ResultHolder h) {
        this.manager = m;
        this.holder = h;
    }
    
	public void onAttached(DiagramView diagramView) {
		holder.setResult(true);
	}

	public void onDetached(DiagramView diagramView) {
		holder.setResult(false);
	}
}
