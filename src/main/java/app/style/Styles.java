package app.style;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.UIManager;

import app.util.UiScale;

/**
 * Gives the notification panels' labels their text colour and font: the look and feel's label font
 * in the given style, at the given size scaled for the display (a size of 0 keeps the font's own).
 */
public class Styles {

	public static void applyFont(JComponent component, Color color, float size) {
		applyBorder(component, color, size, Font.PLAIN);
	}

	public static void applyBorder(JComponent component, Color color, float size, int style) {
		component.setForeground(color);
		Font base = UIManager.getFont("Label.font");
		if (base == null) {
			base = new Font(Font.DIALOG, Font.PLAIN, 12);
		}
		float points = size > 0 ? (float) UiScale.get().scale((double) size) : base.getSize2D();
		component.setFont(base.deriveFont(style, points));
	}
}
