/*
 * Runnable that only flushes the given version control; ProjectManager2.reload hands it to the
 * Swing thread and waits for it.
 */
package app.codesync3;

import app.core.VersionControlBase;

class ModelUpdateTask implements Runnable {
    ModelUpdateTask(ProjectManager2 owner, VersionControlBase controller) {
        this.owner = owner;
        this.controller = controller;
    }

    final VersionControlBase controller;
    final ProjectManager2 owner;

    public void run() {
        controller.flush();
    }

}
