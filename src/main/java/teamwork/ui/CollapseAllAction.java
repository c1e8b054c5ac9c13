/*
 * Swing action that collapses every node below its tree's root through SwingUtil.collapseAll,
 * leaving the root itself expanded.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTree;

final class CollapseAllAction extends AbstractAction {

   final JTree tree;

   CollapseAllAction(JTree tree) {
      this.tree = tree;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      SwingUtil.collapseAll(this.tree);
   }
}
