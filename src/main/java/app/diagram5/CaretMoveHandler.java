/*
 * Calls the popup's onTextEdited hook on every caret movement in the text component, and does
 * nothing while the popup's items are null.
 */
package app.diagram5;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretMoveHandler implements CaretListener
{
    final AutoCompletePopup owner;

    CaretMoveHandler(AutoCompletePopup owner)
    {
        this.owner = owner;
    }

    public void caretUpdate(CaretEvent e)
    {
        if (owner.items != null)
        {
            owner.onTextEdited();
        }
    }
}
