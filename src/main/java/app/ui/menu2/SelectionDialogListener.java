/*
 * Opens the element actions' selection dialog for the context menu's element, wrapped in a
 * one-element array and parented on the root of the component that invoked the menu; both middle
 * arguments are null.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;

class SelectionDialogListener implements ActionListener
{
  SelectionDialogListener ( ElementContextMenu param )
  {
    owner = param;
  }


  public void actionPerformed(ActionEvent e)
  {
    (owner.host.getElementActions()).showSelectionDialog(SwingUtilities.getRoot(owner.getInvoker()),null,null, new ModelElement3[] {owner.element});
  }

  final ElementContextMenu owner;
}
