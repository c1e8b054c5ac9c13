/*
 * Edits the Action column with a combo box of three mode options. Picking an option makes the
 * combo listener apply that mode to the row's item at once, and the editor then reports the chosen
 * mode as an Integer.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import app.model8.FileItem;

class ActionCellEditor
	extends AbstractCellEditor
	implements TableCellEditor
{
	final PatternTablePanel panel;
	JComboBox combo;
	/**
	 * The row item being edited. The combo listener reads it, so it is assigned before the combo
	 * selection is changed below.
	 */
	FileItem pattern;

	public ActionCellEditor(PatternTablePanel panel)
	{
		this.panel = panel;
		// the options read their labels from the panel, so it must be set first
		this.combo = new JComboBox(new ActionOption[] {
			new ActionOption(this , 1),
			new ActionOption(this , 2),
			new ActionOption(this , 4)});
		this.combo.addItemListener(new ActionComboListener(this , panel));
	}

	public Component getTableCellEditorComponent(
		JTable table,
		Object pattern,
		boolean isSelected,
		int row,
		int column)
	{
		if ( pattern instanceof FileItem )
		{
			FileItem pt = (FileItem)pattern;
			this.pattern = pt;

			int nMode = pt.getMode();
			boolean bFound = false;

			ComboBoxModel data = this.combo.getModel();
			int count = data.getSize();
			for ( int i = 0 ; i < count ; i++ )
			{
				if ( nMode == ((ActionOption)data.getElementAt(i)).getValue() )
				{
					this.combo.setSelectedIndex(i);
					bFound = true;
					break;
				}
			}
			// A mode with no matching option clears the selection. The listener ignores this,
			// since it only acts on a selected, non-null item.
			if ( !bFound )
				data.setSelectedItem(null);
		}
		else
		{
			this.pattern = null;
		}

		return this.combo;
	}

	public Object getCellEditorValue()
	{
		Object obj = this.combo.getSelectedItem();
		if ( obj != null )
		{
			int nValue = ((ActionOption)obj).getValue();
			return new Integer(nValue);
		}
		else
			return null;
	}
}
