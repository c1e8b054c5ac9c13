/*
 * Adapts file-system listener callbacks so that a FileChangeTracker has its onFileChanged called
 * for each fileChanged event.
 */
package app.menu3;

import org.openide.filesystems.FileAttributeEvent;
import org.openide.filesystems.FileChangeListener;
import org.openide.filesystems.FileEvent;
import org.openide.filesystems.FileRenameEvent;

// Only content changes are passed on to the tracker; all other events are ignored.
class FileChangeForwarder implements FileChangeListener {

    /**
     * Set at construction; every forwarded event goes to this tracker.
     */
    final FileChangeTracker owner;

    FileChangeForwarder(FileChangeTracker owner) {
        this.owner = owner;
    }

    public void fileFolderCreated(FileEvent fileEvent) {
    }

    public void fileDataCreated(FileEvent fileEvent) {
    }

    public void fileChanged(FileEvent fileEvent) {
        // The event is passed on unchanged, on the thread that delivered it.
        owner.onFileChanged(fileEvent);
    }

    public void fileDeleted(FileEvent fileEvent) {
    }

    public void fileRenamed(FileRenameEvent fileRenameEvent) {
    }

    public void fileAttributeChanged(FileAttributeEvent fileAttributeEvent) {
    }
}
