/*
 * Menu item listener that asks its add-property listener for a new property of type code 0.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlainTextListener implements ActionListener
{
    final AddPropertyListener owner;

    PlainTextListener(AddPropertyListener owner)
    {
        this.owner = owner;
    }    
    
    public void actionPerformed(ActionEvent e)
    {
        owner.addProperty(0);
    }
}
