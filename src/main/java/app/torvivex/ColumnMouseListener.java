package app.torvivex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Makes the row and column fields of the <code>panel</code> focusable
 * when the mouse enters the {@link SizeFieldsPanel#columnField}.
 */
class ColumnMouseListener extends MouseAdapter
{
    final GridChooser
    owner;
    final SizeFieldsPanel
    panel;
//----------------------------------------------------------------------------------------------------------
    ColumnMouseListener(SizeFieldsPanel p, GridChooser gc)
{
    super();
    panel = p;
    owner = gc;
}
//----------------------------------------------------------------------------------------------------------
/** Makes both fields focusable. */
@Override
public
void mouseEntered(MouseEvent e)
{
    // Both fields are enabled together so Tab can move between them.
    panel.rowField.setFocusable(true);
    panel.columnField.setFocusable(true);
}
//==========================================================================================================
} // end of ColumnMouseListener
