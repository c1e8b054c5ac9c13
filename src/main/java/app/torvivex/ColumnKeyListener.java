/*
 * On ENTER in the column field, both size fields are read and the pair is committed to the
 * GridChooser, which clamps it and notifies its listeners.
 */
package app.torvivex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ColumnKeyListener extends KeyAdapter
{
    final GridChooser
    owner;
    final SizeFieldsPanel
    panel;
//----------------------------------------------------------------------------------------------------------
    ColumnKeyListener(SizeFieldsPanel p, GridChooser gc)
{
    super();
    panel = p;
    owner = gc;
}
//----------------------------------------------------------------------------------------------------------
/** Commits the selection when the user presses the &lt;ENTER&gt; key. */
@Override
public
void keyPressed(KeyEvent e)
{
    if( e.getKeyCode() == KeyEvent.VK_ENTER )
    {
        try
        {
            // Both fields must parse. An empty or too-large entry throws NumberFormatException, so
            // nothing is committed and the popup stays open.
            Integer
            column = new Integer(panel.columnField.getText().trim()),
            row = new Integer(panel.rowField.getText().trim());
            // Row goes first, matching commitSelection(row, col).
            panel.owner.commitSelection(row.intValue(),column.intValue());
        }
        catch( NumberFormatException ex )
        {
            // non-numeric input is ignored
        }
    }
}
//==========================================================================================================
} // end of ColumnKeyListener
