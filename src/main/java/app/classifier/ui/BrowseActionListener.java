/*
 * Forwards clicks on the picker's browse button to ModelPickerPanel.browse, which opens a view of
 * the selected element.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseActionListener implements ActionListener
{
    BrowseActionListener(ModelPickerPanel mp)
    {
        owner = mp;
    }

    public void actionPerformed(ActionEvent ae)
    {
        owner.browse();
    }

    final ModelPickerPanel owner;
}
