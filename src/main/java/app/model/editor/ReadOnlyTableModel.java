/*
 * DefaultTableModel over the given data array and headers whose cells all refuse editing, so the
 * table is display-only.
 */
package app.model.editor;

import javax.swing.table.DefaultTableModel;

class ReadOnlyTableModel extends DefaultTableModel
{
	private final LocalDiffRow owner;
	
	ReadOnlyTableModel(LocalDiffRow owner0, Object[][] data, Object[] columns)
	{
		super(data, columns);
		
		owner = owner0;
	}
	
	@Override
	public boolean isCellEditable(int row, int col)
    {
		return false;
	} 	
}
