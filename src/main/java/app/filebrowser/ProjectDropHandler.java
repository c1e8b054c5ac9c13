/*
 * Drag and drop handler for the project view that hands each step on: the FileTree2 packages
 * drags, the FileBrowserPanel receives dropped files with their copy mode, and dropped tree items
 * go onto the tree's current selection.
 */
package app.filebrowser;

import java.io.File;

import app.bug.FileNode;
import app.sync2.CopyMode;

public class ProjectDropHandler extends FileTransferHandler {
    private final FileTree2 provider;
    private final FileBrowserPanel controller;

    public ProjectDropHandler(FileTree2 provider, FileBrowserPanel controller) {
        this.provider = provider;
        this.controller = controller;
    }

    @Override
    protected TreeItemBundle createTransferable() {
        return provider.createTransferable();
    }

    @Override
    protected void importFiles(File[] files, CopyMode copyMode) {
        controller.addFiles(files, copyMode);
    }

    @Override
    protected boolean importNodes(FileNode[] items2) {
        // The boolean from dropOnSelected is passed straight back as the import result.
        return provider.dropOnSelected(items2);
    }
}
