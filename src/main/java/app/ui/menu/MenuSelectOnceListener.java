/*
 * Adds a style menu's items lazily. The first time the menu is selected, it asks its owner to add
 * items for the stored diagram, using the stored action listener.
 */
package app.ui.menu;

import java.awt.event.ActionListener;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.diagram.Diagram2;

class MenuSelectOnceListener implements MenuListener
{
  final StyleNames owner;
  final ActionListener listener;
  final Diagram2 diagram;
  private boolean selected;

  MenuSelectOnceListener(StyleNames owner, ActionListener listener, Diagram2 diagram)
  {
    this.owner = owner;
    this.listener = listener;
    this.diagram = diagram;
    this.selected = false;
  }

  public void menuCanceled(MenuEvent e)
  {
  }

  public void menuDeselected(MenuEvent e)
  {
  }

  public void menuSelected(MenuEvent e)
  {
    // The flag is never reset, so later selections don't add the same items again.
    if (this.selected == false)
    {
      this.selected = true;
      owner.addItems(listener, diagram);
    }
  }
}
