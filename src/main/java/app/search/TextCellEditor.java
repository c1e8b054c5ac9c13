package app.search;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

/**
	 * Overrides the default edit behaviour for the name column. Ensures that the
	 * component that edits the name is styled to match the component that
	 * renders the name, and hooks the type-ahead handler into it.
	 */
	class TextCellEditor extends DefaultCellEditor
	{
		final TypeAheadHandler styler;
		final TableCellRenderer renderer;
		final RequirementTablePanel owner;
		TextCellEditor(RequirementTablePanel _obj, JTextField _c, TypeAheadHandler _s,
				TableCellRenderer _r)
		{
			super(_c);
			owner = _obj;
			styler = _s;
			renderer = _r;
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column)
		{
			// Font, type-ahead and border are reapplied each time because the same text field is
			// reused for every cell.
			Component edit = super.getTableCellEditorComponent(
					table, value, isSelected, row, column);
			//edit component should use a font that matches the table's font
			edit.setFont(table.getFont());
			//hook the type-ahead handler into the edit component
			styler.typeAheadInto(edit);
			//Get matching component for the renderer to adapt the look of the editor
			JComponent render = null;
			// The renderer is asked as if the cell had focus, so the editor takes the border the
			// focused cell would show and does not shift when editing starts.
			Component selectionColors = renderer.getTableCellRendererComponent(
					table, value, isSelected, true, row, column);
			// The border is copied only when both components are JComponents; otherwise the editor
			// keeps its own border.
			if (edit instanceof JComponent
					&& selectionColors instanceof JComponent)
			{
				render = (JComponent) selectionColors;
				//Set editor border to match renderer border
				((JComponent) edit).setBorder(render.getBorder());
			}
			return edit;
		}
	}
