/*
 * Gives the icon and text for rows of the modified model elements table: kind 1 for the icon and
 * the remote path as text.
 */
package teamwork.ui;

import javax.swing.Icon;

import app.model8.ProcessStatus;

class ModifiedModelAdapter implements ItemRenderer<ProcessStatus> {
   final RevisionPanel2 panel;

   ModifiedModelAdapter(RevisionPanel2 panel) {
      this.panel = panel;
   }

   public Icon getIcon(ProcessStatus item) {
      return this.panel.getElementIcon(1, item);
   }

   public String getText(ProcessStatus item) {
      return item.getRemotePath();
   }
}
