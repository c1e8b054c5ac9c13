package app.torvivex;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Makes the row and column fields of <code>owner.owner</code> non-focusable
 * when the popup is shown, and updates size of popup.
 */
class PopupShowListener implements PopupMenuListener
{
    final ChooserActionListener
    owner;
//----------------------------------------------------------------------------------------------------------
    PopupShowListener(ChooserActionListener owner)
{
    this.owner = owner;
}
//----------------------------------------------------------------------------------------------------------
    public void popupMenuCanceled(PopupMenuEvent arg0)
    {
        // do nothing
    }
//----------------------------------------------------------------------------------------------------------
    public void popupMenuWillBecomeInvisible(PopupMenuEvent arg0)
    {
        // do nothing
    }
//----------------------------------------------------------------------------------------------------------
    public void popupMenuWillBecomeVisible(PopupMenuEvent arg0)
    {
        // Fields go non-focusable again on each show; moving the mouse into either field
        // re-enables them.
        owner.owner.sizeFields.rowField.setFocusable(false);
        owner.owner.sizeFields.columnField.setFocusable(false);
        // Runs after the fields were set before showing, so the popup fits the current grid size.
        owner.owner.updatePopupSize();
    }
//==========================================================================================================
} // end of PopupShowListener
