package app.torvivex;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Contains labels and digit-only text fields indicating currently selected number of
 * columns and rows.
 */
public class SizeFieldsPanel extends JComponent
{
    SizeField
    columnField,
    rowField;
    final GridChooser
    owner;
//----------------------------------------------------------------------------------------------------------
public SizeFieldsPanel(GridChooser owner)
{
    super();
    this.owner = owner;
    setLayout(new FlowLayout());
    setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
    // set the row field
    add(new JLabel("Row:"));
    rowField = new SizeField(owner);
    rowField.setColumns(3);
    rowField.setHorizontalAlignment(JTextField.RIGHT);
    rowField.addKeyListener(new RowKeyListener(this,owner));
    rowField.addMouseListener(new RowMouseListener(this,owner));
    add(rowField);
    // set the column field
    add(new JLabel("Column:"));
    columnField = new SizeField(owner);
    columnField.setColumns(3);
    columnField.setHorizontalAlignment(JTextField.RIGHT);
    columnField.addKeyListener(new ColumnKeyListener(this,owner));
    columnField.addMouseListener(new ColumnMouseListener(this,owner));
    add(columnField);
}
//----------------------------------------------------------------------------------------------------------
public void setValues( int rowCount, int colCount )
{
    // Column and row are set separately, so listeners may see one updated before the other.
    columnField.setText("" + colCount);
    rowField.setText("" + rowCount);
}
//----------------------------------------------------------------------------------------------------------
/** Rounds the preferred width up to a whole number of cells when it exceeds the width of the
  * selected columns.
  */
@Override
public Dimension getPreferredSize()
{
    Dimension
    pref = super.getPreferredSize();
    // Called during the first layout, before the grid exists, so only the plain size is returned
    // then.
    if( owner.grid == null )
        return pref;
    int
    width = owner.col * owner.cellSize.width;
    if( pref.width > width )
        pref.width = (pref.width / owner.cellSize.width + 1) * owner.cellSize.width;
    return pref;
}
//==========================================================================================================
} // end of SizeFieldsPanel
