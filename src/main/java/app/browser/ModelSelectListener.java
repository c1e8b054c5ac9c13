/*
 * One-shot listener. On the first tree event it receives, it unregisters itself from
 * "handledModelToSelect" and selects the remembered node in the folder list.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.bug.FileNode;

class ModelSelectListener implements PropertyChangeListener {
   final FileNode folder;
   final FileBrowserPanel panel;

   ModelSelectListener(FileBrowserPanel panel, FileNode folder) {
      this.panel = panel;
      this.folder = folder;
   }

   public void propertyChange(PropertyChangeEvent event) {
      this.panel.fileTree.removePropertyChangeListener("handledModelToSelect", this);
      this.panel.selectFolder(this.folder);
   }
}
