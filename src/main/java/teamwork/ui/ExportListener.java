/*
 * Opens the panel's export popup menu below the component that fired the action, which is cast to
 * Component.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportListener implements ActionListener {
   final RevisionPanel2 panel;

   ExportListener(RevisionPanel2 panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      this.panel.showExportMenu((Component)event.getSource());
   }
}
