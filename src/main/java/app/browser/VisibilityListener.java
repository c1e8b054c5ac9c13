/*
 * Reacts to explorer-state changes. When the state is enabled it refreshes the tree's model;
 * otherwise it switches the panel to the message card.
 */
package app.browser;

import app.dependents.Callback;

class VisibilityListener implements Callback {
   final FileBrowserPanel panel;

   VisibilityListener(FileBrowserPanel panel) {
      this.panel = panel;
   }

   public void execute() {
      if (FileBrowserPanel.isSupported()) {
         this.panel.fileTree.refreshModel();
      } else {
         this.panel.updateCard();
      }

   }
}
