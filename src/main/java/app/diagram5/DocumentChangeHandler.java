/*
 * Reacts to each insert, removal or attribute change in the text component's document, unless
 * items is null, by clearing the popup list's selection and then calling onTextEdited. This drops
 * a highlight that may no longer match the edited text.
 */
package app.diagram5;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeHandler implements DocumentListener
{
    final AutoCompletePopup owner;

    DocumentChangeHandler(AutoCompletePopup owner)
    {
        this.owner = owner;
    }

    private void clearAndNotify()
    {
        if (owner.items != null)
        {
            owner.list.clearSelection();
            owner.onTextEdited();
        }
    }

    public void changedUpdate(DocumentEvent e)
    {
        clearAndNotify();
    }

    public void removeUpdate(DocumentEvent e)
    {
        clearAndNotify();
    }

    public void insertUpdate(DocumentEvent e)
    {
        clearAndNotify();
    }
}
