/*
 * When the popup built by GridChooser.buildUi is about to appear, the row and column fields are
 * made non-focusable and the popup is resized to fit the grid and size fields. The cancel and hide
 * callbacks do nothing.
 */
package app.torvivex;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Notifies the <code>owner</code> when the popup menu becomes visible, updating
 * the size and focus status of its fields.
 */
class ChooserPopupListener implements PopupMenuListener
{
    final GridChooser
    owner;
//----------------------------------------------------------------------------------------------------------
    ChooserPopupListener(GridChooser owner)
{
    this.owner = owner;
}
//----------------------------------------------------------------------------------------------------------
    public
    void popupMenuCanceled(PopupMenuEvent arg0)
    {
        //do nothing;
    }
//----------------------------------------------------------------------------------------------------------
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
        //do nothing;
    }
//----------------------------------------------------------------------------------------------------------
    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
        // The fields start non-focusable each time the popup opens. RowMouseListener and
        // ColumnMouseListener make them focusable again once the mouse enters either field.
        owner.sizeFields.rowField.setFocusable(false);
        owner.sizeFields.columnField.setFocusable(false);
        // This runs before the popup is displayed. The size it sets (the wider of grid and fields,
        // their summed heights, plus border insets) is in effect when the popup appears.
        owner.updatePopupSize();
    }
//==========================================================================================================
} // end of ChooserPopupListener
