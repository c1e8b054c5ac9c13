/*
 * Adapts IDE file events to the controller's handlers, dropping content, create and delete events
 * while the busy flag is set. Renames and content changes go to onFileCreated, a created file to
 * onFileDeleted and a deleted file to onFileChanged. Through the controller's filters, the first
 * two routes reach generateUml for Java files.
 */
package app.diagram.file;

import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFilePropertyEvent;

import jaltator.ideaapi.VirtualFileChangeListener;
import app.core.BusyFlag;

class VfsChangeListener implements VirtualFileChangeListener {
    final AlviVexController owner;

    VfsChangeListener(AlviVexController owner) {
        this.owner = owner;
    }

    public void onPropertyChanged(VirtualFilePropertyEvent event) {
        // Only the name property is handled, and here the busy flag is not checked.
        if (event.getPropertyName().equals("name")) {
            owner.onFileCreated(event.getFile());
        }
    }

    public void onContentsChanged(VirtualFileEvent event) {
        // Ignores events while busy
        if (!BusyFlag.getInstance().isBusy()) {
            owner.onFileCreated(event.getFile());
        }
    }

    public void onFileCreated(VirtualFileEvent event) {
        // Ignores events while busy
        if (!BusyFlag.getInstance().isBusy()) {
            owner.onFileDeleted(event.getFile());
        }
    }

    public void onFileDeleted(VirtualFileEvent event) {
        // Ignores events while busy
        if (!BusyFlag.getInstance().isBusy()) {
            owner.onFileChanged(event.getFile());
        }
    }
}
