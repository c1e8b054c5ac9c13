/*
 * Re-evaluates the property panel's list and button states each time the list selection changes.
 */
package app.viewpoint;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener
{
    final PropertyListPanel owner;

    SelectionListener(PropertyListPanel owner)
    {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        owner.updateButtons();
    }
}
