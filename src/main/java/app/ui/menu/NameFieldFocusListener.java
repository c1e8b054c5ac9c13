/*
 * When the name field loses focus it is reset to the selected row's stored name, dropping blank or
 * padded input; updatingName keeps the reset from counting as a rename.
 */
package app.ui.menu;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import app.tree.TreeItem;

class NameFieldFocusListener
    implements FocusListener
{

    final GeneralizationSetDialog owner;

    public void focusLost(FocusEvent focusevent)
    {
        owner.updatingName = true;
        owner.nameField.setText(((TreeItem)owner.setCombo.getSelectedItem()).getName());
        owner.updatingName = false;
    }

    public void focusGained(FocusEvent focusevent)
    {
    }

    NameFieldFocusListener(GeneralizationSetDialog winobject)
    {
        owner = winobject;
    }
}
