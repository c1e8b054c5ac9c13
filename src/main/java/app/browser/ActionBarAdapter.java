/*
 * Toolbar over the file list that sends each button callback from FileActionBar to an operation on
 * the FileBrowserPanel. The component goes to the superclass, and the panel does all the work.
 */
package app.browser;

import javax.swing.JComponent;

class ActionBarAdapter extends FileActionBar {
   final FileBrowserPanel panel;

   ActionBarAdapter(FileBrowserPanel panel, JComponent component) {
      super(component);
      this.panel = panel;
   }

   protected void onShowInFolder() {
      this.panel.refreshFileList();
   }

   protected void onNewFolder() {
      this.panel.resetFileTree();
   }

   protected void onRefresh() {
      this.panel.reloadKeepingSelection();
   }

   protected void onAddFile() {
      this.panel.reloadFiles();
   }
}
