/*
 * Forwards Overwrite button clicks to the onOverwrite handler of the DescriptionPanel given at
 * construction.
 */
package app.altarex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OverwriteListener implements ActionListener
{
  final DescriptionPanel panel;
  
  OverwriteListener(DescriptionPanel panel_)
  {
    panel = panel_;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    panel.onOverwrite();
  }
}
