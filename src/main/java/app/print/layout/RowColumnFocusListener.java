package app.print.layout;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public class RowColumnFocusListener extends FocusAdapter
{
    /**
     * @param owner_
     */
    protected RowColumnFocusListener(MultiplePageOptionsPanel owner_)
    {
        super();
        this.owner = owner_;
    }

    /*
     * (非 Javadoc)
     *
     * @see
     * java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
     */

    @Override
    public void focusLost(FocusEvent e_)
    {
        try
        {
            // An empty or non-numeric field throws, and both fields are then reset from the model.
            // Numbers outside 1 to 4 are handled by selectionChanged.
            final int column = new Integer(this.owner.columnField.getText().trim()).intValue();
            final int row = new Integer(this.owner.rowField.getText().trim()).intValue();
            // A null source marks the call as coming from the text fields rather than the grid
            // picker.
            this.owner.selectionChanged(null, row, column);
        }catch(NumberFormatException ex_)
        {
            this.owner.columnField.setText("" + this.owner.pageModel.getColumns());
            this.owner.rowField.setText("" + this.owner.pageModel.getRows());
        }

    }

    final MultiplePageOptionsPanel owner;



}
