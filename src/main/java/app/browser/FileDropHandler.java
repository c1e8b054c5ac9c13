package app.browser;

import java.io.File;

import app.bug.FileNode;
import app.filebrowser.FileTransferHandler;
import app.filebrowser.TreeItemBundle;
import app.sync2.CopyMode;

/**
 * Transfer handler for the list: node drops become moves and external files are added.
 */
class FileDropHandler extends FileTransferHandler {

    final FileListBase owner;

    FileDropHandler(FileListBase list) {
        owner = list;
    }

    @Override
    protected boolean importNodes(FileNode[] items) {
        return new DropMoveTask(this, items).execute();
    }

    @Override
    protected TreeItemBundle createTransferable() {
        return owner.getItemBundle();
    }

    @Override
    protected void importFiles(File[] files, CopyMode copyMode) {
        owner.dropFiles(files, copyMode);
    }
}
