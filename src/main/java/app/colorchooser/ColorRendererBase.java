package app.colorchooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer of a colour value: a swatch of the colour and its red, green and blue
 * values; an empty cell for no colour. In table mode the cell takes the table's selection colours,
 * otherwise it is drawn without a background.
 */
public class ColorRendererBase extends DefaultTableCellRenderer {

	private boolean tableMode;

	public void setTableMode(boolean tableMode) {
		this.tableMode = tableMode;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Color color = value instanceof Color ? (Color) value : null;
		super.getTableCellRendererComponent(table, describe(color), tableMode && isSelected, hasFocus, row, column);
		setIcon(color == null ? null : new Swatch(color));
		setOpaque(tableMode);
		return this;
	}

	/** The colour as "R, G, B", or an empty text for no colour. */
	static String describe(Color color) {
		return color == null ? "" : color.getRed() + ", " + color.getGreen() + ", " + color.getBlue();
	}

	/** A square filled with the colour, with a dark edge. */
	static class Swatch implements Icon {
		private final Color color;

		Swatch(Color color) {
			this.color = color;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(color);
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(Color.DARK_GRAY);
			g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		}

		public int getIconWidth() {
			return 12;
		}

		public int getIconHeight() {
			return 12;
		}
	}
}
