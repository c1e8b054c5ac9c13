/*
 * Menu item listener that asks its add-property listener for a new property of type code 2.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateListener implements ActionListener
{
    final AddPropertyListener owner;

    DateListener(AddPropertyListener owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.addProperty(2);
    }
}
