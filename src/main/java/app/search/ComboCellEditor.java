package app.search;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
	 * Combo box editor styled to match the renderer of its cell.
	 */
	class ComboCellEditor extends DefaultCellEditor
	{
		final TableCellRenderer renderer;
		final RequirementTablePanel owner;
		ComboCellEditor(RequirementTablePanel _obj, JComboBox _c,
				TableCellRenderer _r)
		{
			super(_c);
			owner = _obj;
			renderer = _r;
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column)
		{
			// The combo box is reused across cells, so its font and border are reset on every
			// edit.
			Component edit = super.getTableCellEditorComponent(
					table, value, isSelected, row, column);
			//edit component should use a font that matches the table's font
			edit.setFont(table.getFont());
			//Get matching component for the renderer to adapt the look of the editor
			JComponent render = null;
			// The renderer is called with focus set to true so the border matches the focused
			// cell.
			Component renderComponent = renderer
					.getTableCellRendererComponent(table, value, isSelected,
							true, row, column);
			if (edit instanceof JComponent
					&& renderComponent instanceof JComponent)
			{
				render = (JComponent) renderComponent;
				//Set editor border to match renderer border
				((JComponent) edit).setBorder(render.getBorder());
			}
			return edit;
		}
	}
