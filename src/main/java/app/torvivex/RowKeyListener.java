package app.torvivex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Commits the choosen number of columns and rows to <code>owner</code>'s
 * {@link SizeFieldsPanel#owner} when the &lt;ENTER&gt; key pressed.
 */
class RowKeyListener extends KeyAdapter
{
    final GridChooser
    owner;
    final SizeFieldsPanel
    panel;
//----------------------------------------------------------------------------------------------------------
    RowKeyListener(SizeFieldsPanel p, GridChooser gc)
{
    super();
    panel = p;
    owner = gc;
}
//----------------------------------------------------------------------------------------------------------
/** Commits the selection if the key pressed is the &lt;ENTER&gt; key. */
@Override
public void keyPressed( final KeyEvent e )
{
    // Either field's Enter reads both fields, so a blank field blocks the commit.
    if( e.getKeyCode() == KeyEvent.VK_ENTER )
    {
        try
        {
            Integer
            column = new Integer(panel.columnField.getText().trim()),
            row = new Integer(panel.rowField.getText().trim());
            // Out-of-range values are clamped by commitSelection, not here.
            panel.owner.commitSelection(row.intValue(),column.intValue());
        }
        catch( NumberFormatException ex )
        {
            // non-numeric input is ignored
        }
    }
}
//==========================================================================================================
} // end of RowKeyListener
