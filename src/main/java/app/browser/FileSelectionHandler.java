/*
 * Callback for a file chosen elsewhere. FileBrowserPanel implements it and passes itself to its
 * tree as the handler.
 */
package app.browser;

import app.bug.FileNode;

public interface FileSelectionHandler {
   void onFileSelected(FileNode node);
}
