package app.print.layout;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Applies the row and column fields when Enter is pressed.
 */
public class RowColumnKeyListener extends KeyAdapter
{
    /**
     * @param owner_
     */
    protected RowColumnKeyListener(MultiplePageOptionsPanel owner_)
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
                // Same parsing as on focus loss; an empty field such as "" throws and both fields
                // are restored from the model.
                final int column = new Integer(this.owner.columnField.getText().trim()).intValue();
                final int row = new Integer(this.owner.rowField.getText().trim()).intValue();
                // Out-of-range counts keep their current value inside selectionChanged.
                this.owner.selectionChanged(null, row, column);
            }catch(NumberFormatException ex)
            {
                this.owner.columnField.setText("" + this.owner.pageModel.getColumns());
                this.owner.rowField.setText("" + this.owner.pageModel.getRows());
            }
        }
    }

    final MultiplePageOptionsPanel owner;

}
