/*
 * Calls the panel's refreshSelection on every item event, whether an item was selected or
 * deselected.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {


    final TeamworkPanel2 owner;

    ItemChangeListener( TeamworkPanel2 owner ) { this.owner = owner;}


    @Override
    public void itemStateChanged( ItemEvent e )
    {
        owner.refreshSelection();
    }
}
