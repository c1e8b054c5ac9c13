/*
 * Supplier that ProjectSession.installListener runs through a read action to add one
 * ProjectLifecycleListener to the IDE project manager; it returns null.
 */
package app.diagram.file;

import com.intellij.openapi.project.ProjectManager;

import app.umlutil.Supplier;

/**
 * Registers the project listener
 */
class ListenerRegistrationTask extends Supplier {
    final ProjectSession owner;

    ListenerRegistrationTask(ProjectSession owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        ProjectManager manager = ProjectManager.getInstance();
        manager.addProjectManagerListener(new ProjectLifecycleListener(this));

        return null;
    }
}
