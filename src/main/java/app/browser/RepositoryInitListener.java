/*
 * Switches the panel to the correct card through updateCard once the tree fires
 * "fileRepositoryInited". Other property names are ignored.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RepositoryInitListener implements PropertyChangeListener {
   final FileBrowserPanel panel;

   RepositoryInitListener(FileBrowserPanel panel) {
      this.panel = panel;
   }

   public void propertyChange(PropertyChangeEvent event) {
      if ("fileRepositoryInited".equals(event.getPropertyName())) {
         this.panel.updateCard();
      }

   }
}
