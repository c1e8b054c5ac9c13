/*
 * Keeps the owner's projectDirty flag and the shared static loadingExpand flag in step with
 * project events. Loading turns loadingExpand on, so only locked paths reopen. A change reported
 * while the project is unmodified turns it off and marks the project dirty. Saving clears the
 * dirty flag.
 */
package app.browser3;

import app.project.Project2;
import app.project.ProjectAdapter;

/**
 * Monitor project-level changes that affect the browser dirty flag.
 */
class ClassBrowserProjectListener extends ProjectAdapter {
    ClassBrowserProjectListener(ClassBrowser owner) {
        this.owner = owner;
    }
    public void onProjectChanged(Project2 item) {
        if (!item.isModified()) {
            ClassBrowser.loadingExpand = false;
            owner.projectDirty = true;
        }
    }
    public void onProjectSaved(Project2 item) {
        owner.projectDirty = false;
    }
    public void onProjectLoaded(Project2 item) {
        ClassBrowser.loadingExpand = true;
        owner.projectDirty = true;
    }

    final ClassBrowser owner; //the host browser
}
