package app.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A small filled triangle in the foreground colour of the component it is painted on. It may point
 * another way while the mouse is over the component it is installed on.
 */
public class ArrowIcon implements Icon {

	private static final int DEFAULT_SIZE = 12;

	private final int size;
	private ArrowDirection direction;
	private final ArrowDirection rolloverDirection;
	private boolean rollover;
	private JComponent owner;

	/** An arrow of the size given (null for the default size). */
	public ArrowIcon(Integer size, ArrowDirection direction) {
		this(size, direction, direction);
	}

	public ArrowIcon(Integer size, ArrowDirection direction, ArrowDirection rolloverDirection) {
		this.size = size == null ? DEFAULT_SIZE : size;
		this.direction = direction;
		this.rolloverDirection = rolloverDirection;
	}

	public void setDirection(ArrowDirection direction) {
		this.direction = direction;
		if (owner != null) {
			owner.repaint();
		}
	}

	public ArrowDirection getDirection() {
		return rollover ? rolloverDirection : direction;
	}

	/** Shows the rollover direction while the mouse is over the component. */
	public void install(final JComponent component) {
		owner = component;
		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				rollover = true;
				component.repaint();
			}

			@Override
			public void mouseExited(MouseEvent e) {
				rollover = false;
				component.repaint();
			}
		});
	}

	@Override
	public int getIconWidth() {
		return size;
	}

	@Override
	public int getIconHeight() {
		return size;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		int w = size / 2;
		int cx = x + size / 2;
		int cy = y + size / 2;
		Polygon p = new Polygon();
		switch (getDirection()) {
		case UP:
			p.addPoint(cx - w / 2 - 1, cy + w / 4);
			p.addPoint(cx + w / 2 + 1, cy + w / 4);
			p.addPoint(cx, cy - w / 4 - 1);
			break;
		case DOWN:
			p.addPoint(cx - w / 2 - 1, cy - w / 4);
			p.addPoint(cx + w / 2 + 1, cy - w / 4);
			p.addPoint(cx, cy + w / 4 + 1);
			break;
		default:
			p.addPoint(cx + w / 4, cy - w / 2 - 1);
			p.addPoint(cx + w / 4, cy + w / 2 + 1);
			p.addPoint(cx - w / 4 - 1, cy);
			break;
		}
		g.setColor(c == null ? java.awt.Color.GRAY : c.getForeground());
		g.fillPolygon(p);
	}
}
