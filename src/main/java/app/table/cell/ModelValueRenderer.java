package app.table.cell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.project.IconProvider;
import app.widgets.TextLabel;
import app.model.ModelElement3;
import model.property.TextProperty;

/**
 * Renders the value for a metamodel element cell.
 */
public class ModelValueRenderer implements TableCellRenderer {

	/**
	 * TextLabel renderer.
	 */
	private TextLabel renderer;

	/**
	 * Owner cell editor.
	 */
	private ModelCellEditor owner;

	/**
	 * Constructs a new Model Value Renderer.
	 * 
	 * @param owner Model Value Renderer owner.
	 */

	public ModelValueRenderer(ModelCellEditor owner) {
		this.owner = owner;
		renderer = new TextLabel();
		// A left inset of five pixels keeps the text off the cell edge.
		renderer.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		renderer.setOpaque(true);
	}

	/**
	 * Table cell renderer.
	 * 
	 * @param table Table.
	 * @param value Value.
	 * @param isSelected Whether cell is selected.
	 * @param hasFocus Whether cell has focus.
	 * @param row Row.
	 * @param column Column.
	 * @return getTableCellRendererComponent.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Selected cells show the live editor component, so the colour code below only ever sees
		// unselected cells.
		if (isSelected) {
			// Selected cells are shown with the editor component.
			return owner.getTableCellEditorComponent(table, value, isSelected, row, column);
		}

		TextProperty property = (TextProperty) value;

		// A null value shows an empty cell with no icon.
		if (property == null) {
			renderer.setText("");
			renderer.setIcon(null);
		} else if (property.isMetaModelElement2()) {
			ModelElement3 me = property.getElement();
			// A missing element shows no text; the icon lookup still receives null.
			String value1 = (me == null ? null : me.getNickname());
			renderer.setText(value1);
			ImageIcon icon = IconProvider.getInstance().getIcon(me);
			renderer.setIcon(icon);
		} else {
			// Non-element values are shown as plain text with no icon.
			String value1 = property.getText();
			renderer.setText(value1);
			renderer.setIcon(null);
		}

		Color bgcolor;

		if (isSelected) {
			bgcolor = UIManager.getColor("Table.selectionBackground");
			renderer.setBackground(bgcolor);
			Color fgcolor = UIManager.getColor("Table.selectionForeground");
			renderer.setForeground(fgcolor);
		} else {
			bgcolor = UIManager.getColor("Table.background");
			renderer.setBackground(bgcolor);
			Color fgcolor = UIManager.getColor("Table.foreground");
			renderer.setForeground(fgcolor);
		}

		return renderer;
	}
}
