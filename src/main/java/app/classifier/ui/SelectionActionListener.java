/*
 * Sends every action of the picker's combo, including programmatic selection changes, to
 * onSelectionChanged.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionActionListener implements ActionListener
{
    SelectionActionListener(ModelPickerPanel mp)
    {
        owner = mp;
    }

    public void actionPerformed(ActionEvent ae)
    {
        owner.onSelectionChanged();
    }

    final ModelPickerPanel owner;
}
