/*
 * Clears the assignment by passing null to the menu's select method.
 */
package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoneSelectAction implements ActionListener  
{
    final AssigneeMenu menu;

    NoneSelectAction(AssigneeMenu assigneeMenu) 
    {
        menu = assigneeMenu;
    }

    public void actionPerformed(ActionEvent e) 
    {
        menu.select((TWKAuthorLookup) null);
    }
}
