/*
 * Delegates a menu click to the refresh method of the ElementContextMenu captured at construction.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelRefreshListener implements ActionListener
{
  ModelRefreshListener ( ElementContextMenu param )
  {
    owner = param;
  }


  public void actionPerformed(ActionEvent e)
  {
    owner.refresh();
  }

  final ElementContextMenu owner;
}
