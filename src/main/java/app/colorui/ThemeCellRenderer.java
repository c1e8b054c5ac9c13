package app.colorui;

import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * Shows a gradient theme as its name beside a swatch running from its first color to its second.
 */
public class ThemeCellRenderer extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
		boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof GradientTheme) {
			final GradientTheme theme = (GradientTheme) value;
			setText(theme.getName());
			setIcon(new Icon() {
				public void paintIcon(Component c, Graphics g, int x, int y) {
					Graphics2D g2 = (Graphics2D) g;
					g2.setPaint(new GradientPaint(x, y, theme.getColor1(), x + getIconWidth(), y, theme.getColor2()));
					g2.fillRect(x, y, getIconWidth(), getIconHeight());
				}

				public int getIconWidth() {
					return 40;
				}

				public int getIconHeight() {
					return 20;
				}
			});
		}
		return this;
	}
}
