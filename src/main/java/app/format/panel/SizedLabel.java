package app.format.panel;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Label that is at least the given number of pixels high, so a row keeps its height while the
 * label is empty or holds only an icon.
 */
public class SizedLabel extends JLabel {

	private final int minimumHeight;

	public SizedLabel(int minimumHeight) {
		super();
		this.minimumHeight = minimumHeight;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (size.height < minimumHeight) {
			size.height = minimumHeight;
		}
		return size;
	}

	@Override
	public Dimension getMinimumSize() {
		Dimension size = super.getMinimumSize();
		if (size.height < minimumHeight) {
			size.height = minimumHeight;
		}
		return size;
	}
}
