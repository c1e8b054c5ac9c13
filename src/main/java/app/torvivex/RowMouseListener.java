package app.torvivex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Makes the row and column fields of the <code>panel</code> focusable
 * when the mouse enters the {@link SizeFieldsPanel#rowField}.
 */
class RowMouseListener extends MouseAdapter
{
    final GridChooser
    owner;
    final SizeFieldsPanel
    panel;
//----------------------------------------------------------------------------------------------------------
    RowMouseListener(SizeFieldsPanel p, GridChooser gc)
{
    super();
    panel = p;
    owner = gc;
}
//----------------------------------------------------------------------------------------------------------
/** Makes both fields focusable. */
@Override
public void mouseEntered(MouseEvent e)
{
    // Makes the fields editable once the mouse enters, so typed digits reach them.
    panel.rowField.setFocusable(true);
    panel.columnField.setFocusable(true);
}
//==========================================================================================================
} // end of RowMouseListener
