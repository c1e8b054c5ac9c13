/*
 * Button listener that starts the SVG conversion in its owning convert panel when clicked.
 */
package app.clipart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertAction implements ActionListener
{
  final ConvertPanel owner;

  ConvertAction(ConvertPanel aOwner)
  {
    owner = aOwner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.convert();
  }
}
