/*
 * Gives the icon and text for rows of the modified diagrams table: kind 2 for the icon and the
 * item's remote path as text.
 */
package teamwork.ui;

import javax.swing.Icon;

import app.model8.ProcessStatus;

class ModifiedDiagramAdapter implements ItemRenderer<ProcessStatus> {
   final RevisionPanel2 panel;

   ModifiedDiagramAdapter(RevisionPanel2 panel) {
      this.panel = panel;
   }

   public Icon getIcon(ProcessStatus item) {
      return this.panel.getElementIcon(2, item);
   }

   public String getText(ProcessStatus item) {
      return item.getRemotePath();
   }
}
