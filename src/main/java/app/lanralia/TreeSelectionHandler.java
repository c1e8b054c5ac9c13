/*
 * Calls the delete dialog's updateButtons on every selection change, so the OK button follows the
 * current selection.
 */
package app.lanralia;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener
{
  final DeleteBranchDialog owner;
  
  TreeSelectionHandler(DeleteBranchDialog owner_)
  {
    owner = owner_;
  }
  
  public void valueChanged(TreeSelectionEvent e)
  {
    owner.updateButtons();
  }
}
