/*
 * Item listener that calls the owner's createListsPanel on every item state change, for both
 * selection and deselection.
 */
package app.project.users;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener
    implements ItemListener
{
    final AddProjectDialog owner;

    ItemChangeListener( AddProjectDialog owner )
    {
        this.owner = owner;
    }

    public void itemStateChanged( ItemEvent e )
    {
        owner.createListsPanel();
    }
}
