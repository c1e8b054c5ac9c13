/*
 * Passes focus on to the picker's combo when the remove button gains focus while disabled, as
 * happens after a removal clears the selection.
 */
package app.classifier.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RemoveFocusListener extends FocusAdapter
{
    RemoveFocusListener(ModelPickerPanel mp)
    {
        owner = mp;
    }

    @Override
    public void focusGained(FocusEvent e)
    {
        if(!owner.removeButton.isEnabled())
            owner.focusLater();
    }

    final ModelPickerPanel owner;
}
