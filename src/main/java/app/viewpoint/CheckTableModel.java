package app.viewpoint;

import javax.swing.table.DefaultTableModel;

/**
 * <p>Checkable table model.</p>
 */
public class CheckTableModel extends DefaultTableModel
{
    // Private member data ..........................................

    private CheckedTable owner;

    // Methods ......................................................

    /**
     * Sets the owning table.
     *
     * @param  owner  owning table.
     */

    public void setOwner(CheckedTable owner)
    {
        this.owner = owner;
    }

    /**
     * Gets the owning table.
     *
     * @return  owning table, {@code null} if none.
     */

    public CheckedTable getOwner()
    {
        return owner;
    }

    // TableModel implementation ....................................

    /**
     * Gets the column count.
     *
     * @return  column count.
     */

    public int getColumnCount()
    {
        return 1;
    }

    /**
     * Tells if cells are editable.
     *
     * @param  row  row for which to check.
     * @param  column  column for which to check.
     *
     * @return  {@code true} if cell is editable.
     */

    public boolean isCellEditable(int row, int column)
    {
        // Without an owner the default DefaultTableModel rule applies.
        CheckedTable own = getOwner();
        if (own != null)
        {
            if (own.isChecking())
            {
                // Scans up from the bottom for the last title; rows below it form the checkable
                // section.
                int lastStringRow = -1;
                for (int i = getRowCount() - 1; (lastStringRow == -1) && (i >= 0); i--)
                {
                    if (getValueAt(i, 0) instanceof String)
                    {
                        lastStringRow = i;
                    }
                }
                // With no title lastStringRow stays -1, so every row is editable while checking.
                return (row > lastStringRow);
            }
            else
            {
                // Nothing is editable outside checking mode.
                return false;
            }
        }
        else
        {
            return super.isCellEditable(row, column);
        }
    }
}

/* end of CheckTableModel.java */
