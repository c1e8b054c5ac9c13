/*
 * Routes Cancel button clicks to the owning BranchDialog's cancel method.
 */
package app.lanralia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
  final BranchDialog owner;
  
  CancelListener(BranchDialog owner_)
  {
    owner = owner_;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    owner.cancel();
  }
}
