/*
 * Handler for the global Find action; it opens find on the current project menu, and is disabled
 * while there is none.
 */
package app.diagram.editor;

import app.diagram.project.ProjectMenu;

import org.eclipse.jface.action.Action;

class FindAction extends Action {
    final ModelElement2 view;

    FindAction(ModelElement2 view) {
        this.view = view;
    }

    public void run() {
        if (ProjectMenu.getCurrent() != null) {
            ProjectMenu.getCurrent().openFind();
        }

    }

    public boolean isEnabled() {
        return ProjectMenu.getCurrent() != null;
    }
}
