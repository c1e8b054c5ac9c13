package app.diagram.tree;

import app.project.Project2;
import app.project.ProjectAdapter;

/**
 * Keeps the tree's refresh flag and the shared static projectReady flag in step with a project
 * opening, closing and closed.
 */
class ProjectModelListener extends ProjectAdapter {
    final EvneRen tree;

    ProjectModelListener(EvneRen tree) {
        this.tree = tree;
    }

    public void projectOpened(Project2 doc) {
        EvneRen.projectReady = true;
        tree.needsRefresh = true;
    }

    public void projectClosing(Project2 doc) {
        // The flags change only for a project that is not loaded.
        if (!doc.isLoaded()) {
            EvneRen.projectReady = false;
            tree.needsRefresh = true;
        }
    }

    public void projectClosed(Project2 doc) {
        // A finished close cancels any pending refresh.
        tree.needsRefresh = false;
    }

}
