/*
 * On click, asks the item's diagram for its own diagram manager and has that manager open the same
 * diagram.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelElementMenuItemListener implements ActionListener
{
  ModelElementMenuItemListener( ModelElementMenuItem param )
  {
    item = param;
  }

  public void actionPerformed(ActionEvent e)
  {
    (item.element.getDiagramManager()).openDiagram(item.element);
  }

  final ModelElementMenuItem item;
}
