/*
 * Button listener that shows or hides the convert panel's path fields on each click.
 */
package app.clipart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleAction implements ActionListener
{

  final ConvertPanel owner;

  ToggleAction(ConvertPanel aOwner)
  {
    owner = aOwner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.toggle();
  }

}
