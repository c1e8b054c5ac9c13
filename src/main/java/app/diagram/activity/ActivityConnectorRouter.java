package app.diagram.activity;

import java.awt.Point;
import java.awt.Rectangle;

import app.diagram.connector.ConnectorRouter;
import app.diagram.factory3.Geometry;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Port;

/**
 * Activity flows to anything but an ActivityObject get a three-sided placement and a bend point;
 * objects use the four-sided default.
 */
public class ActivityConnectorRouter extends ConnectorRouter {

	@Override
	public void create (Diagram2 diagram, Container2 startNode, Port port, Container2 endNode) {
		if (! "ActivityObject".equals (endNode.getType ())) {
			Rectangle r1 = startNode.getBounds();
			Rectangle r2 = endNode.getBounds();
			
			/* Step 1: Find the first free space next to the source node */
			int step = 1;
			// Attempts start at 1, so the bottom side is tried first, and left is only reached
			// after right.
			do {
				Point startPoint = r1.getLocation();
				Point nextPoint = computeSidePoint3 (startNode, endNode, 60, 30, step);
				r2.setLocation (nextPoint);
				endNode.setBounds (r2);
				++step;
			} while (! Geometry.isPlacementFree (startNode, endNode));
			
			/* Step 2: Compute the bend point between both nodes */
			Point sourcePoint = Geometry.centerBetween (r1, r2);
			
			/* Step 3: Insert it between the two end points */
			Point[] points = port.getPoints();
			// The bend is only inserted into an existing two-point connector; otherwise the node
			// is still moved but the port is left untouched.
			if (points == null || points.length != 2)
				return;
			
			// The existing end points are kept as they were; only the middle point comes from the
			// new layout.
			Point[] newPoints = new Point [3];
			newPoints [0] = points [0];
			newPoints [1] = sourcePoint;
			newPoints [2] = points [1];
			port.setPoints (newPoints);
		} else {
			super.create (diagram, startNode, port, endNode);
		}
	}

}
