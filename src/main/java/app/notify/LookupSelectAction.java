/*
 * Sends the chosen member of a menu entry to the menu's select method.
 */
package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LookupSelectAction implements ActionListener  
{
    final TWKAuthorLookup lookup;
    final AssigneeMenu menu;

    /**
     * The lookup is fixed when the entry is built, so each entry always reports its own member.
     */
    LookupSelectAction(AssigneeMenu assigneeMenu, TWKAuthorLookup authorLookup) 
    {
        menu = assigneeMenu;
        lookup = authorLookup;
    }

    public void actionPerformed(ActionEvent e) 
    {
        menu.select(lookup);
    }
}
