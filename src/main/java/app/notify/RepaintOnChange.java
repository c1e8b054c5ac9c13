package app.notify;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Repaints the menu whenever the menu selection changes.
 */
class RepaintOnChange implements ChangeListener  
{
    final AssigneeMenu menu;

    RepaintOnChange(AssigneeMenu assigneeMenu) 
    {
        menu = assigneeMenu;
    }

    public void stateChanged(ChangeEvent e) 
    {
        menu.repaint();
    }
}
