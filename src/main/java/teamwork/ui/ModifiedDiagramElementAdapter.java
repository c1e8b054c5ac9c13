/*
 * Gives the icon and text for rows of the modified diagram elements table: kind 3 for the icon and
 * the remote path as text.
 */
package teamwork.ui;

import javax.swing.Icon;

import app.model8.ProcessStatus;

class ModifiedDiagramElementAdapter implements ItemRenderer<ProcessStatus> {
   final RevisionPanel2 panel;

   ModifiedDiagramElementAdapter(RevisionPanel2 panel) {
      this.panel = panel;
   }

   public Icon getIcon(ProcessStatus item) {
      return this.panel.getElementIcon(3, item);
   }

   public String getText(ProcessStatus item) {
      return item.getRemotePath();
   }
}
