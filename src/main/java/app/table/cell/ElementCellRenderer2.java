/*
 * Table renderer for element cells that hands selected cells to the name cell editor's component
 * and draws the others as one reused text label.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.widgets.TextLabel;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;

public class ElementCellRenderer2 implements TableCellRenderer {
	private TextLabel label;
	private NameCellEditor editor;

	public ElementCellRenderer2(NameCellEditor editor) {
		this.editor = editor;
		label = new TextLabel();
		// A five-pixel left inset; opaque so that the background color set below is painted.
		label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		label.setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A selected cell is drawn by the editor component itself, so the selected row shows the
		// editing widget.
		if(isSelected) {
			return editor.getTableCellEditorComponent(table, value, isSelected, row, column);
		} else {
			String text;
			// Text by type: a diagram element shows its model element's nickname, or its "name"
			// property when it has none; model elements show the nickname, diagrams the display
			// name, strings themselves.
			if(value instanceof DiagramElement) {
				DiagramElement element = (DiagramElement)value;
				ModelElement3 me = element.getModelElement();
				if(me != null) {
					text = me.getNickname();
				} else {
					text = element.getStringProperty("name");
				}
				label.setText(text);
			} else if(value instanceof ModelElement3) {
				label.setText(((ModelElement3) value).getNickname());
			} else if(value instanceof Diagram2) {
				label.setText(((Diagram2) value).getDisplayName());
			} else if(value instanceof String) {
				label.setText((String) value);
			} else {
				// Clearing the text keeps an earlier cell's text off the shared label.
				label.setText(null);
			}
			
			Color c;
			if(isSelected) {
				c = UIManager.getColor("Table.selectionBackground");
				label.setBackground(c);
				c = UIManager.getColor("Table.selectionForeground");
				label.setForeground(c);
			} else {
				c = UIManager.getColor("Table.background");
				label.setBackground(c);
				c = UIManager.getColor("Table.foreground");
				label.setForeground(c);
			}
			return label;
		}
	}
}
