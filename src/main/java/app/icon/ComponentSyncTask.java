/*
 * Runnable built by WorkspaceModule.shutdown that restores diagram editors after the project is
 * reopened. It must run on the Swing event thread. It closes panes whose diagrams are gone or
 * dirty, releases the others, and reopens the listed models, handling the active diagram's id
 * last.
 */
package app.icon;

import javax.swing.SwingUtilities;

import app.menu3.EditorManager;
import app.view.SdeApplication;
import app.diagram.Diagram2;
import generated.DiagramModel;
import app.diagram.DiagramModel2;
import app.util.Logger;

class ComponentSyncTask implements Runnable {
    /**
     * Set on the first off-thread run so the task requeues itself onto the event thread only once.
     */
    private boolean requeued;
    private DiagramModel[] specs;
    private String activeId;
    private String[] ids;
    final WorkspaceModule owner;

    public ComponentSyncTask(WorkspaceModule owner, String activeId, String[] ids, DiagramModel[] specs) {
        this.owner = owner;
        this.requeued = false;
        this.activeId = activeId;
        this.ids = ids;
        this.specs = specs;
    }

    /**
     * A null ids or specs array throws inside the try, and the catch only logs it.
     */
    public void run() {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                DiagramModel2 nameResolver = SdeApplication.getInstance().getUmlController().getProjectWrapper().getModelManager().getNameResolver();
                Diagram2 toolbox = null;
                DiagramModel diagram = null;
                for (int i = 0; i < ids.length; ++i) {
                    Diagram2 candidate = nameResolver.getDiagram(ids[i]);
                    // Missing or dirty diagrams lose their pane, while the one matching activeId
                    // is held back until after the other models are opened.
                    if (candidate == null || nameResolver.isDirty(candidate)) {
                        EditorManager.getInstance().closePane(ids[i]);
                    } else if (ids[i].equals(activeId)) {
                        toolbox = candidate;
                    } else {
                        nameResolver.releaseDiagram(candidate);
                    }
                }
                for (int i = 0; i < specs.length; ++i) {
                    DiagramModel candidate = specs[i];
                    if (candidate.getId().equals(activeId)) {
                        diagram = candidate;
                    } else {
                        owner.getProject().openModel(candidate);
                    }
                }
                // When the active id resolved to a live diagram, that diagram is released;
                // otherwise its model from specs is opened last.
                if (toolbox != null) {
                    nameResolver.releaseDiagram(toolbox);
                } else if (diagram != null) {
                    owner.getProject().openModel(diagram);
                }
            } else if (!requeued) {
                requeued = true;
                SwingUtilities.invokeLater(this);
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }
}
