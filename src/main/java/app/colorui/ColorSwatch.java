package app.colorui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * One color of a swatch picker; clicking it, while enabled, makes it the picker's color.
 */
public class ColorSwatch extends JComponent {

	private final Color color;

	public ColorSwatch(final GradientSwatchPicker picker, Color color) {
		this.color = color;
		setPreferredSize(new Dimension(16, 16));
		setBorder(BorderFactory.createLineBorder(Color.GRAY));
		setToolTipText(color.getRed() + ", " + color.getGreen() + ", " + color.getBlue());
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (isEnabled()) {
					picker.setColor(ColorSwatch.this.color);
				}
			}
		});
	}

	public Color getColor() {
		return color;
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(isEnabled() ? color : getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
