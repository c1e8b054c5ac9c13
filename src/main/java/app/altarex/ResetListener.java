/*
 * Forwards Reset button clicks to the onReset handler of the DescriptionPanel given at
 * construction.
 */
package app.altarex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener
{
  final DescriptionPanel panel;
  
  ResetListener(DescriptionPanel panel_)
  {
    panel = panel_;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    panel.onReset();
  }
}
