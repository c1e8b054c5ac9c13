/*
 * On Enter, parses both page count fields and passes them to setPageGrid without comparing them
 * with the stored values or checking the radio buttons. Any exception, such as one from an empty
 * or non-numeric field, restores both fields from the panel's stored counts.
 */
package app.print.layout;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Applies the page count fields when Enter is pressed.
 */
class PagesKeyListener extends KeyAdapter
{
    /**
     * @param owner_
     */
    PagesKeyListener(ScaleOptionsPanel owner_)
    {
        super();
        this.owner = owner_;
    }

    /*
     * (非 Javadoc)
     *
     * @see
     * java.awt.event.KeyAdapter#keyPressed(java.awt.event.KeyEvent)
     */
    @Override
    public void keyPressed(KeyEvent ev_)
    {
        if(ev_.getKeyCode() == KeyEvent.VK_ENTER)
        {
            try
            {
                final int newCol = new Integer(this.owner.columnCountField.getText().trim()).intValue();
                final int newRow = new Integer(this.owner.rowCountField.getText().trim()).intValue();
                // Rows are passed first, then columns.
                owner.setPageGrid(newRow, newCol);
            }catch(Exception e)
            {
                this.owner.columnCountField.setText("" + owner.columnCount);
                this.owner.rowCountField.setText("" + owner.rowCount);
            }
        }
    }

    final ScaleOptionsPanel owner;


}
