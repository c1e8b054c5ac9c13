/*
 * Forwards clicks on the picker's remove button to removeSelected, which marks the selected
 * element for deletion on save.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveActionListener2 implements ActionListener
{
    RemoveActionListener2(ModelPickerPanel mp)
    {
        owner = mp;
    }

    public void actionPerformed(ActionEvent ae)
    {
        owner.removeSelected();
    }

    final ModelPickerPanel owner;
}
