/*
 * Renames the selected property through the panel's prompt, which rejects empty and duplicate
 * names. A null result, from a cancel or an unchanged name, leaves the property as it was.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameListener implements ActionListener
{
    final PropertyListPanel owner;

    RenameListener(PropertyListPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        // prompt for name and check against duplicates
        PropertyItem next = (PropertyItem)owner.propertyList.getSelectedValue();
        String name = owner.promptPropertyName(next.property);
        if(name == null)
            return;

        // just rename the one property
        next.property.setName(name);
        // Repainting makes the list show the new name.
        owner.propertyList.repaint();
    }
}
