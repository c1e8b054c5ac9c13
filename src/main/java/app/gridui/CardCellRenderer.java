/*
 * Renders every cell of a card's grid with one shared HighlightLabel that is restyled on each call
 * from the row model's Cell2. The cell sets the alignment, an optional background colour, a bold
 * font when locked and a selection tint, and the value's text is shown with tabs widened.
 */
package app.gridui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class CardCellRenderer implements TableCellRenderer, Toggleable {

	/**
	 * One label is reused for every cell, so each render call must set every property it uses, or
	 * values left over from the previously painted cell would show.
	 */
	private final HighlightLabel renderer;

	/**
	 * Locked cells get a bold version of the default editor font; all other cells get the default
	 * font unchanged.
	 */
	public static Font getFont(app.layout7.Cell2 cell) {
		if (cell.isLocked()) {
			return EditorFonts.defaultFont().deriveFont(Font.BOLD);
		} else {
			return EditorFonts.defaultFont();
		}
	}

	public CardCellRenderer() {
		renderer = new HighlightLabel();
		EditorFonts.applyDefaultFont(renderer);
		renderer.setUI(new LabelUI());
		// The border must stay a CellBorder, because getTableCellRendererComponent casts it back
		// to that type to hand it the current cell.
		CellBorder border = new CellBorder();
		renderer.setBorder(border);
		renderer.setVerticalAlignment(JLabel.TOP);
	}

	/**
	 * Delegates to the label; while it is active, the label skips its selection tint even for
	 * selected cells.
	 */
	public void setActive(boolean sel) {
		renderer.setActive(sel);
	}

	public boolean isActive() {
		return renderer.isActive();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean sel, boolean focus, int row, int column) {
		// The table's model must be a TreeTableModel2, or this cast throws.
		TreeTableModel2 model = (TreeTableModel2) table.getModel();
		app.layout7.Node2 rowModel = model.getRow(row);
		app.layout7.Cell2 cell = rowModel.getCell(column);
		// When the row has no cell for the column, the shared label is reset to default styling.
		((CellBorder) renderer.getBorder()).setCell(cell);
		if (cell != null) {
			// The tint is drawn only for a visible cell in a selected row.
			renderer.setHighlightEnabled(cell.isVisible() && sel);
			// Only the exact format "center" centres the text; any other format aligns it left.
			if (cell.getFormat().equals("center")) {
				renderer.setHorizontalAlignment(JLabel.CENTER);
			} else {
				renderer.setHorizontalAlignment(JLabel.LEFT);
			}
			Color color = cell.getIconColor();
			// The label is made opaque only when there is a colour to fill, so cells without one
			// show the table's own background.
			if (color != null) {
				renderer.setOpaque(true);
				renderer.setBackground(color);
			} else {
				renderer.setOpaque(false);
			}
			renderer.setFont(getFont(cell));
		} else {
			renderer.setHighlightEnabled(false);
			renderer.setHorizontalAlignment(JLabel.LEFT);
			renderer.setOpaque(false);
			renderer.setFont(EditorFonts.defaultFont());
		}
		if (value != null) {
			String wrappedText = value.toString();
			if (wrappedText != null) {
				// Each tab becomes two spaces, so "a\tb" is shown as "a  b".
				wrappedText = wrappedText.replaceAll("\\t", "  ");
			}
			renderer.setText(wrappedText);
		} else {
			renderer.setText("");
		}
		return renderer;
	}

} // end CardCellRenderer
