/*
 * Tells the file tree through onFolderAdded when the folder list fires "folderAdded" with a
 * FileNode. Events with other names or values are ignored.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.bug.FileNode;

class FolderAddedListener implements PropertyChangeListener {
   final FileBrowserPanel panel;

   FolderAddedListener(FileBrowserPanel panel) {
      this.panel = panel;
   }

   public void propertyChange(PropertyChangeEvent event) {
      if ("folderAdded".equals(event.getPropertyName()) && event.getNewValue() instanceof FileNode) {
         this.panel.fileTree.onFolderAdded();
      }

   }
}
