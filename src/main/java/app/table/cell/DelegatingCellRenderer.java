/*
 * Paints a cell holding an ElementReference by asking a newly built PropertyEditor for it. A
 * selected, editable cell is drawn with the shared DelegatingCellEditor's component. Otherwise the
 * delegate's custom component is used if it offers one, and if not, a shared label shows the
 * delegate's display text and icon. Other values give a blank label.
 */
package app.table.cell;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import app.propertyeditor.ComponentUtils;
import app.ui.editor.PropertyEditor;
import app.ui.editor.PropertyEditorFactory;
import app.widgets.TextLabel;
import model.property.ElementReference;

public class DelegatingCellRenderer implements TableCellRenderer {
	private TextLabel label;
	private DelegatingCellEditor editor;

	public DelegatingCellRenderer(DelegatingCellEditor editor) {
		this.editor = editor;
		this.label = new TextLabel();
		// A five-pixel left inset keeps the text off the cell's left edge.
		this.label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		this.label.setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		PropertyEditor delegate = null;
		String labelText = null;
		Icon icon = null;
		if (value instanceof ElementReference) {
			ElementReference propRef = (ElementReference) value;
			PropertyEditorFactory factory = PropertyEditorFactory.getInstance();
			delegate = factory.createEditor(propRef);
			// The new EventObject, with this renderer as its source, lets editability be checked
			// without any real input event.
			if (isSelected && delegate.isCellEditable(new EventObject(this))) {
				// Returning the editor's component lets the selected row show live editing
				// controls without a click.
				return this.editor.getTableCellEditorComponent(table, value, isSelected, row,
						column);
			}
			Component customComponent = delegate.createComponent(table, value, isSelected, hasFocus,
					row, column);
			if (customComponent != null) {
				return customComponent;
			}
			labelText = delegate.getDisplayValue();
			icon = delegate.getIcon();
			this.label.setText(labelText);
			this.label.setIcon(icon);
		} else {
			this.label.setText(null);
			this.label.setIcon(null);
		}
		// Table selection colors are applied only to the label; editor and custom components are
		// returned as they are.
		ComponentUtils.applySelectionColors(this.label, table, isSelected);
		return this.label;
	}
}
