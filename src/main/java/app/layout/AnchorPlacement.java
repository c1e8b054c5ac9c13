package app.layout;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import app.diagram.Connector;
import app.diagram.DiagramElement;

/**
 * Places the anchors of an imported diagram element: the end points of its connectors on the
 * outline of the shapes they join. An importer makes one right after it creates the element, and
 * runs it (apply or place) once every element of the diagram exists, since a connector's shapes
 * may come later in the file. Only an element that the import itself created gets one; an element
 * that was on the diagram already keeps its points, and the factories answer null.
 */
public class AnchorPlacement {

	private final DiagramElement element;
	/** The connectors whose ends are placed; collected on the first apply, dropped by clear. */
	private List<Connector> connectors;

	protected AnchorPlacement(DiagramElement element) {
		this.element = element;
	}

	/** The placement of an element the import created (created true); null otherwise. */
	public static AnchorPlacement create(DiagramElement element, boolean created) {
		return element == null || !created ? null : new AnchorPlacement(element);
	}

	public static AnchorPlacement place(DiagramElement element, boolean created) {
		return create(element, created);
	}

	public static AnchorPlacement forView(DiagramElement view, boolean created) {
		return create(view, created);
	}

	public static AnchorPlacement forConnector(DiagramElement connector, boolean created) {
		return create(connector, created);
	}

	public static AnchorPlacement compute(DiagramElement element, boolean created) {
		return create(element, created);
	}

	/** A figure that the import registered under a name gets a placement; an unnamed one does not. */
	public static AnchorPlacement forFigure(DiagramElement figure, String registeredName) {
		return create(figure, registeredName != null);
	}

	public DiagramElement getElement() {
		return element;
	}

	public void place() {
		apply();
	}

	public void update() {
		apply();
	}

	/** Puts each end of the element's connectors (or of the element itself, a connector) on its shape's outline. */
	public void apply() {
		if (connectors == null) {
			connectors = new ArrayList<Connector>();
			if (element instanceof Connector) {
				connectors.add((Connector) element);
			} else {
				Connector[] all = element.getConnectors();
				if (all != null) {
					for (Connector connector : all) {
						if (connector != null) {
							connectors.add(connector);
						}
					}
				}
			}
		}
		for (Connector connector : connectors) {
			placeEnds(connector);
		}
	}

	/** Forgets the connectors collected so far; the next apply collects them again. */
	public void clear() {
		connectors = null;
	}

	static void placeEnds(Connector connector) {
		Rectangle from = boundsOf(connector.getSource());
		Rectangle to = boundsOf(connector.getTarget());
		if (from == null || to == null) {
			return;
		}
		Point[] points = connector.getPoints();
		List<Point> bends = new ArrayList<Point>();
		if (points != null) {
			for (int i = 1; i < points.length - 1; i++) {
				bends.add(points[i]);
			}
		}
		Point towardsFrom = bends.isEmpty() ? centre(to) : bends.get(0);
		Point towardsTo = bends.isEmpty() ? centre(from) : bends.get(bends.size() - 1);
		connector.clearPoints();
		connector.addPoint(outlinePoint(from, towardsFrom));
		for (Point bend : bends) {
			connector.addPoint(bend);
		}
		connector.addPoint(outlinePoint(to, towardsTo));
	}

	static Rectangle boundsOf(DiagramElement shape) {
		if (shape == null) {
			return null;
		}
		return new Rectangle(valueOf(shape.getX()), valueOf(shape.getY()), valueOf(shape.getWidth()),
				valueOf(shape.getHeight()));
	}

	private static int valueOf(Integer value) {
		return value == null ? 0 : value.intValue();
	}

	private static Point centre(Rectangle bounds) {
		return new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
	}

	/**
	 * Where the line from the centre of bounds towards the point leaves the rectangle. For example
	 * bounds (0,0,100,50) towards (300,25) give (100,25), the middle of the right side.
	 */
	static Point outlinePoint(Rectangle bounds, Point towards) {
		Point c = centre(bounds);
		double dx = towards.x - c.x;
		double dy = towards.y - c.y;
		if (dx == 0 && dy == 0) {
			return c;
		}
		double halfWidth = bounds.width / 2.0;
		double halfHeight = bounds.height / 2.0;
		double scaleX = dx == 0 ? Double.MAX_VALUE : halfWidth / Math.abs(dx);
		double scaleY = dy == 0 ? Double.MAX_VALUE : halfHeight / Math.abs(dy);
		double scale = Math.min(scaleX, scaleY);
		return new Point((int) Math.round(c.x + dx * scale), (int) Math.round(c.y + dy * scale));
	}
}
