/*
 * Passes every tree selection event to onFileSelectionChanged, which itself skips events whose
 * current object has not changed.
 */
package app.browser;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
   final FileBrowserPanel panel;

   SelectionChangeListener(FileBrowserPanel panel) {
      this.panel = panel;
   }

   public void valueChanged(ListSelectionEvent event) {
      this.panel.onFileSelectionChanged();
   }
}
