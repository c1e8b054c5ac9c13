/*
 * Runs a queued directory sync on the Swing event thread. It clears the controller's syncPending
 * flag, so later changes can queue again, then locks the changed file's objects in the current
 * model.
 */
package app.diagram.file;

import com.intellij.openapi.vfs.VirtualFile;

import app.core.VersionControlBase;
import app.view.SdeApplication;
import app.util.Logger;

class SyncDirectoryTask implements Runnable {
    final VirtualFile file;
    final AlviVexController owner;

    SyncDirectoryTask(AlviVexController owner, VirtualFile file) {
        this.owner = owner;
        this.file = file;
    }

    public void run() {
        owner.syncPending = false;
        Logger.info("call sync package");

        VersionControlBase repository = SdeApplication.getInstance().getUmlController().getVersionControl();
        repository.lockObjects(new VirtualFile[]{file}, ProjectContext.getInstance().getModel(), true);

    }
}
