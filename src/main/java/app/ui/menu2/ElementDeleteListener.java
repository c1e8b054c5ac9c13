/*
 * On click, takes the element actions from the owning context menu's host and deletes that menu's
 * element.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ElementDeleteListener implements ActionListener
{
  ElementDeleteListener( ElementContextMenu param )
  {
    owner = param;
  }


  public void actionPerformed(ActionEvent e)
  {
    (owner.host.getElementActions()).delete(owner.element);
  }

  final ElementContextMenu  owner;
}
