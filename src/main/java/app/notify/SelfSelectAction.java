/*
 * Sends the current user's lookup to the menu's select method when the "Myself" entry is chosen.
 */
package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelfSelectAction implements ActionListener  
{
    final TWKAuthorLookup lookup;
    final AssigneeMenu menu;

    /**
     * The lookup is the current user's entry found in the member list, so the result matches
     * picking that member directly.
     */
    SelfSelectAction(AssigneeMenu assigneeMenu, TWKAuthorLookup twkAuthorLookup) 
    {
        menu = assigneeMenu;
        lookup = twkAuthorLookup;
    }

    public void actionPerformed(ActionEvent e) 
    {
        menu.select(lookup);
    }
}
