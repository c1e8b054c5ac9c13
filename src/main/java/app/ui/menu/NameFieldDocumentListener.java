/*
 * Renames the combo's selected row as the user types: each insert or removal copies the trimmed
 * field text into that TreeItem and repaints the combo, unless the dialog has raised updatingName.
 */
package app.ui.menu;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.tree.TreeItem;

class NameFieldDocumentListener
    implements DocumentListener
{

    final GeneralizationSetDialog owner;

    public void removeUpdate(DocumentEvent event)
    {
        applyName();
    }

    private void applyName()
    {
        if(!owner.updatingName)
        {
            String s = owner.nameField.getText().trim();
            // Blank text is ignored, so a row's name never becomes empty.
            if(s.length() > 0)
            {
                ((TreeItem)owner.setCombo.getSelectedItem()).setName(s);
                owner.setCombo.repaint();
            }
        }
    }

    public void insertUpdate(DocumentEvent event)
    {
        applyName();
    }

    public void changedUpdate(DocumentEvent documentevent)
    {
    }

    NameFieldDocumentListener(GeneralizationSetDialog winobject)
    {
        owner = winobject;
    }
}
