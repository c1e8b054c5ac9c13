/*
 * Gives the icon and text for rows of the modified files table: kind 4 for the icon and the remote
 * path as text.
 */
package teamwork.ui;

import javax.swing.Icon;

import app.model8.ProcessStatus;

class ModifiedFileAdapter implements ItemRenderer<ProcessStatus> {
   final RevisionPanel2 panel;

   ModifiedFileAdapter(RevisionPanel2 panel) {
      this.panel = panel;
   }

   public Icon getIcon(ProcessStatus item) {
      return this.panel.getElementIcon(4, item);
   }

   public String getText(ProcessStatus item) {
      return item.getRemotePath();
   }
}
