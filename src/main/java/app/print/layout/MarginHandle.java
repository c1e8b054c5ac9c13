package app.print.layout;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * One margin line of a {@link MarginPreview}, drawn across the page; dragging it moves the
 * margin. Its value is the margin's distance in points from the page edge it belongs to.
 */
class MarginHandle extends JComponent {

	/** Orientation of a line that moves along y; any other moves along x. */
	static final int HORIZONTAL = 0;

	static final int VERTICAL = 1;

	private final int index;

	private final int orientation;

	/** True where the distance is measured from the top or left edge. */
	private final boolean inverted;

	private double value;

	private double minimum;

	private double maximum;

	private boolean selected;

	MarginHandle(int index, int orientation, boolean inverted) {
		this.index = index;
		this.orientation = orientation;
		this.inverted = inverted;
	}

	int getIndex() {
		return index;
	}

	int getOrientation() {
		return orientation;
	}

	boolean isInverted() {
		return inverted;
	}

	double getValue() {
		return value;
	}

	void setValue(double value) {
		this.value = value;
	}

	double getMinimum() {
		return minimum;
	}

	double getMaximum() {
		return maximum;
	}

	void setRange(double minimum, double maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	void setSelected(boolean selected) {
		this.selected = selected;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(selected ? Color.RED : Color.GRAY);
		g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 3f, 3f }, 0f));
		if (orientation == HORIZONTAL) {
			int y = getHeight() / 2;
			g2.drawLine(0, y, getWidth(), y);
		} else {
			int x = getWidth() / 2;
			g2.drawLine(x, 0, x, getHeight());
		}
		g2.dispose();
	}
}
