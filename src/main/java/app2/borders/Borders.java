package app2.borders;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import app.util.UiScale;

/**
 * Borders of the story panes, their widths in unscaled pixels (top, left, bottom, right).
 */
public final class Borders {

	private Borders() {
	}

	/** An empty border. */
	public static Border create(int top, int left, int bottom, int right) {
		UiScale s = UiScale.getInstance();
		return BorderFactory.createEmptyBorder(s.scale(top), s.scale(left), s.scale(bottom), s.scale(right));
	}

	/** A line border of the colour given. */
	public static Border create(int top, int left, int bottom, int right, Color color) {
		UiScale s = UiScale.getInstance();
		return BorderFactory.createMatteBorder(s.scale(top), s.scale(left), s.scale(bottom), s.scale(right), color);
	}

	public static Border empty(int top, int left, int bottom, int right) {
		return create(top, left, bottom, right);
	}

	public static Border matte(int top, int left, int bottom, int right, Color color) {
		return create(top, left, bottom, right, color);
	}

	/** The component in a panel of its own with an empty border of the widths given around it. */
	public static Component pad(Component component, int top, int left, int bottom, int right) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.setBorder(create(top, left, bottom, right));
		panel.add(component, BorderLayout.CENTER);
		return panel;
	}
}
