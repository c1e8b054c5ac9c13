/*
 * Edits a conflict's resolution action through a combo box that offers action codes 1, 2 and 4,
 * labelled by the owning ConflictPanel. When editing starts, the entry is stored in current and
 * the combo is preselected to the entry's mode. A selection change then goes through
 * ActionChangeListener, which applies the action to that entry and stops editing.
 */
package app.branch;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import app.commit.FileEntry;

/**
 * Editor for cell for editing commit action.
 */
class ActionCellEditor extends AbstractCellEditor
	implements TableCellEditor
{
	final ConflictPanel owner;
	JComboBox combo;
	/**
	 * Current item.
	 */
	FileEntry current;
	
	public ActionCellEditor(final ConflictPanel owner)
	{
		this.owner = owner;
		// Initialize combo.
		ActionOption[] opts = new ActionOption[]{
			new ActionOption(this, 1),
			new ActionOption(this, 2),
			new ActionOption(this, 4)
		};
		
		JComboBox c = combo = new JComboBox(opts);
		c.addItemListener(new ActionChangeListener(this, owner));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column)
	{
		// Initialize the combo.
		if(value instanceof FileEntry)
		{
			FileEntry item = (FileEntry)value;
			current = item;
			// Get current option.
			int opt = item.getMode();
			// Find the specified option.
			int selected = -1;
			ComboBoxModel m = combo.getModel();
			for(int i = 0, n = m.getSize(); i < n; i++)
			{
				ActionOption ao = (ActionOption)m.getElementAt(i);
				if(opt == ao.getValue())
				{
					// When setSelectedIndex changes the selection, it fires the item listener.
					// Opening the editor can therefore apply the found mode to current, which was
					// set just above.
					combo.setSelectedIndex(i);
					selected = i;
					break;
				}
			}
			// A mode that matches no option, such as 0, leaves the combo with no selection.
			if(selected == -1)
				m.setSelectedItem(null);
		}
		else
			current = null;
		// Return the combo.
		return combo;
	}
	
	/**
	 * @see TableCellEditor 
	 */
	public Object getCellEditorValue()
	{
		ActionOption ai = (ActionOption)combo.getSelectedItem();
		if(ai != null)
		{
			int act = ai.getValue();
			return new Integer(act);
		}
		else
			return null;
	}
}
