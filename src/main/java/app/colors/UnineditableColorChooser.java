package app.colors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A chooser of the fixed palette's colours (no colour of one's own): a grid of swatches; a click
 * picks a colour (a double click, or any click in popup mode, confirms it) and pointing at a
 * swatch previews it.
 */
public class UnineditableColorChooser extends JPanel {

	private static final int COLUMNS = 5;

	private Color selected;
	private boolean popupMode;
	private ColorChooserListener listener;
	private Component owner;

	public UnineditableColorChooser(ColorDefaults palette, Color selected) {
		super(new GridLayout(0, COLUMNS, 2, 2));
		this.selected = selected;
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		for (Color color : palette.getColors())
			add(swatch(color));
	}

	private JPanel swatch(final Color color) {
		final JPanel swatch = new JPanel();
		swatch.setBackground(color);
		swatch.setPreferredSize(new Dimension(18, 18));
		swatch.setToolTipText(color.getRed() + ", " + color.getGreen() + ", " + color.getBlue());
		swatch.setBorder(BorderFactory.createLineBorder(color.equals(selected) ? Color.BLACK : Color.GRAY));
		swatch.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				if (listener != null)
					listener.colorPreviewed(color);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				select(color, popupMode || e.getClickCount() > 1);
			}
		});
		return swatch;
	}

	/** Picks the colour, and confirms it where confirm is set. */
	public void select(Color color, boolean confirm) {
		selected = color;
		if (listener == null)
			return;
		if (confirm)
			listener.colorConfirmed(color);
		else
			listener.colorSelected(color);
	}

	public Color getSelectedColor() {
		return selected;
	}

	public void setPopupMode(boolean popupMode) {
		this.popupMode = popupMode;
	}

	public void setSelectionListener(ColorChooserListener listener) {
		this.listener = listener;
	}

	public void setOwner(Component owner) {
		this.owner = owner;
	}

	public Component getOwner() {
		return owner;
	}
}
