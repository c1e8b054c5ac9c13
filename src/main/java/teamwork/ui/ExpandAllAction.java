/*
 * Swing action that expands every path under its tree's root through SwingUtil.expandAll, ignoring
 * the returned flag.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTree;

final class ExpandAllAction extends AbstractAction {

   final JTree tree;

   ExpandAllAction(JTree tree) {
      this.tree = tree;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      SwingUtil.expandAll(this.tree);
   }
}
