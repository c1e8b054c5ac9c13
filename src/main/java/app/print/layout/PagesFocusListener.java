/*
 * Focus gain stores both page count fields as the panel's columnCount and rowCount, resetting both
 * to 1 when either fails to parse. Focus loss parses them again and, unless the ratio radio button
 * is selected, calls setPageGrid only when a value differs from what was stored. A parse failure
 * on focus loss writes the stored counts back into the fields.
 */
package app.print.layout;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Applies the page count fields when they lose focus.
 */
class PagesFocusListener implements FocusListener
{
    /**
     * @param owner_
     */
    PagesFocusListener(ScaleOptionsPanel owner_)
    {
        super();
        this.owner = owner_;
    }

    /* (非 Javadoc)
     *
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    @Override
    public void focusGained(FocusEvent e_)
    {
        // Focusing a count field selects the pages radio button before the values are read.
        this.owner.pagesRadio.setSelected(true);

        try
        {
            this.owner.columnCount = new Integer(this.owner.columnCountField.getText().trim()).intValue();
            this.owner.rowCount = new Integer(this.owner.rowCountField.getText().trim()).intValue();
        }catch(Exception ex)
        {
            this.owner.columnCount = 1;
            this.owner.columnCountField.setText("1");
            this.owner.rowCount = 1;
            this.owner.rowCountField.setText("1");
        }
    }

    /* (非 Javadoc)
     *
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    @Override
    public void focusLost(FocusEvent e_)
    {
        try
        {
            final int newCol = new Integer(this.owner.columnCountField.getText().trim()).intValue();
            final int newRow = new Integer(this.owner.rowCountField.getText().trim()).intValue();

            if(!this.owner.ratioRadio.isSelected())
            {
                // Example: stored counts of 2 by 2 and fields reading 2 rows and 3 columns call
                // setPageGrid(2, 3); an unchanged pair makes no call.
                if(newCol != this.owner.columnCount || newRow != this.owner.rowCount)
                {
                    this.owner.setPageGrid(newRow, newCol);
                }
            }

        }catch(Exception ex)
        {
            this.owner.columnCountField.setText("" + this.owner.columnCount);
            this.owner.rowCountField.setText("" + this.owner.rowCount);
        }
    }

    final ScaleOptionsPanel owner;



}
