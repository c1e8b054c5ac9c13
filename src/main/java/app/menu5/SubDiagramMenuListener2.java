/*
 * Listener on the "Sub Diagrams" submenu that runs a SubDiagramCommand on that submenu the first
 * time it is selected.
 */
package app.menu5;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class SubDiagramMenuListener2 implements MenuListener
{
    final SubDiagramMenu2 menu;

    SubDiagramMenuListener2(SubDiagramMenu2 subDiagramMenu)
    {
        menu = subDiagramMenu;
    }

    public void menuSelected(MenuEvent menuEvent)
    {
        Object obj = menuEvent.getSource();
        // Events from any other source are ignored.
        if (obj instanceof JMenu)
        {
            JMenu menu1 = (JMenu) obj;
            // Removed before executing, so later selections do not run the command on the same
            // submenu again.
            menu1.removeMenuListener(this);
            new SubDiagramCommand(this).execute(menu1);
        }
    }

    public void menuDeselected(MenuEvent e)
    {
    }

    public void menuCanceled(MenuEvent e)
    {
    }
}
