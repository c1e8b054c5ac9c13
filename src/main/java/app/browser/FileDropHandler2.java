/*
 * Transfer handler for the browser pane. A drag out exports the pane's selectionInfo, dropped tree
 * nodes are moved by a new FileDropTask, and dropped files go to pane.openFiles with the copy mode
 * received.
 */
package app.browser;

import java.io.File;

import app.bug.FileNode;
import app.filebrowser.FileTransferHandler;
import app.filebrowser.TreeItemBundle;
import app.sync2.CopyMode;

class FileDropHandler2 extends FileTransferHandler {
    final BrowserPane pane;

    FileDropHandler2(BrowserPane browser) {
        this.pane = browser;
    }

    @Override
    protected boolean importNodes(FileNode[] nodes) {
        FileDropTask task = new FileDropTask(this, nodes);
        return task.execute();
    }

    @Override
    protected TreeItemBundle createTransferable() {
        return pane.selectionInfo();
    }

    @Override
    protected void importFiles(File[] files, CopyMode mode) {
        pane.openFiles(files, mode);
    }
}
