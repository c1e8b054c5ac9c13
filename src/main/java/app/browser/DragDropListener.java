/*
 * Freezes the folder list while the tree moves files by drag and drop. Afterwards it unfreezes the
 * list, marks it dirty and reselects the tree's current object, so the list shows the moved
 * result.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DragDropListener implements PropertyChangeListener {
   final FileBrowserPanel panel;

   DragDropListener(FileBrowserPanel panel) {
      this.panel = panel;
   }

   public void propertyChange(PropertyChangeEvent event) {
      String propertyName = event.getPropertyName();
      if ("prepareMoveFilesForDragAndDrop".equals(propertyName)) {
         this.panel.folderList.setFrozen(true);
      } else if ("postMoveFilesForDragAndDrop".equals(propertyName)) {
         this.panel.folderList.setFrozen(false);
         this.panel.folderList.markDirty();
         this.panel.refreshFolderList();
      }

   }
}
