package app.shapestyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import app.diagram.link2.LinkStyle;
import app.model.StyleItem;

/**
 * Shows a style by its name and, with icons on, a swatch of its fill and line made when the style
 * is registered.
 */
public class StyleCellRenderer extends DefaultListCellRenderer {

	private final boolean showIcons;
	private final Map<StyleItem, Icon> icons = new HashMap<StyleItem, Icon>();

	public StyleCellRenderer(boolean showIcons) {
		this.showIcons = showIcons;
	}

	/** Makes the style's swatch from its look as it is now. */
	public void registerStyle(StyleItem style) {
		LinkStyle values = new LinkStyle(null, style);
		icons.put(style, new SwatchIcon(values.isUseFill() ? values.getFillColor() : null,
			values.isUseLine() ? values.getLineColor() : null));
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
		boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof StyleItem) {
			setText(((StyleItem) value).getName());
			setIcon(showIcons ? icons.get(value) : null);
		}
		return this;
	}

	private static class SwatchIcon implements Icon {
		private final Color fill;
		private final Color line;

		SwatchIcon(Color fill, Color line) {
			this.fill = fill;
			this.line = line;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			if (fill != null) {
				g.setColor(fill);
				g.fillRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
			}
			if (line != null) {
				g.setColor(line);
				g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
			}
		}

		public int getIconWidth() {
			return 24;
		}

		public int getIconHeight() {
			return 14;
		}
	}
}
