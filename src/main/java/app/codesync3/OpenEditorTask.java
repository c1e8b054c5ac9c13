/*
 * Carries a view, its attach-state holder, the callback and the manager from saveDiagramSync. When
 * run on the Swing event thread, it hands an OpenEditorRunnable to the job runner, passing true.
 */
package app.codesync3;

import app.background.jobs.JobRunner;
import app.background.jobs.ResultHolder;
import app.view.DiagramView;
import app.view.ViewListener;

class OpenEditorTask implements Runnable {
    final DiagramView diagram;
    final ResultHolder holder;
    final ViewListener callback;
    final EditorManager manager;
    
    OpenEditorTask(EditorManager m, DiagramView d, ResultHolder h, ViewListener l) {
        manager = m;
        this.diagram = d;
        this.holder = h;
        this.callback = l;
    }
    
    public void run() {
    	JobRunner.getInstance().dispatch(new OpenEditorRunnable(this), true);
    }
}
