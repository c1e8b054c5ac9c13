/*
 * Container whose doLayout fixes the tree panel at the left, full height and TREE_WIDTH wide. It
 * then lets the panel place the folder list in the rest of the width.
 */
package app.browser;

import javax.swing.JComponent;

import app.explorer.LayoutGaps;

class LayoutPanel extends JComponent {
   final FileBrowserPanel panel;

   LayoutPanel(FileBrowserPanel panel) {
      this.panel = panel;
   }

   public void doLayout() {
      int width = this.getWidth();
      int height = this.getHeight();
      this.panel.leftPanel.setBounds(0, 0, LayoutGaps.TREE_WIDTH, height);
      this.panel.layoutSplit(width);
   }
}
