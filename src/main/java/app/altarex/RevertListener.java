/*
 * Forwards Revert button clicks to the onRevert handler of the DescriptionPanel given at
 * construction.
 */
package app.altarex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevertListener implements ActionListener
{
  final DescriptionPanel panel;
  
  RevertListener(DescriptionPanel panel_)
  {
    panel = panel_;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    panel.onRevert();
  }
}
