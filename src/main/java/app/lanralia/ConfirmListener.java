/*
 * Routes OK button clicks to the owning BranchDialog's confirm method.
 */
package app.lanralia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener
{
  final BranchDialog owner;
  
  ConfirmListener(BranchDialog owner_)
  {
    owner = owner_;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    owner.confirm();
  }
}
