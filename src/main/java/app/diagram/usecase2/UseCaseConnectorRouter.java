/*
 * Places the target node of a new use-case connection relative to the diagram's first "System"
 * element and hands every other case to the inherited router. An actor target goes outside the
 * system on the side nearer the source, and a use-case target from a source outside the system
 * goes inside it near that side. Both branches only move the target node; the port's points are
 * left unchanged.
 */
package app.diagram.usecase2;

import java.awt.Rectangle;

import app.diagram.connector.ConnectorRouter;
import app.diagram.factory3.Geometry;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Port;

public class UseCaseConnectorRouter extends ConnectorRouter {

	@Override
	public void create (Diagram2 diagram, Container2 from, Port relation, Container2 to) {
		Container2 system = findSystemElement (diagram);
		
		/* Use the default algorithm when there is no system, or when the target is no actor and the source lies in the system */
		String toType = to.getType();
		// The default routing runs when no system exists, or when the target is not an actor and
		// the source sits directly inside the system.
		if (system == null || (! "Actor".equals (toType) && from.getParent() == system)) {
			super.create (diagram, from, relation, to);
			return;
		}
		
		/* This is the target packed next to the system's edge */
		Rectangle r1 = to.getBounds();
		Rectangle r2 = from.getBounds();
		Rectangle r3 = system.getBounds();
		int sysX1 = (int) r3.getX(), sysY1 = (int) r3.getY();
		int sysX2 = sysX1 + (int) r3.getWidth(), sysY2 = sysY1 + (int) r3.getHeight();
		int fromX1 = (int) r2.getX(), fromY1 = (int) r2.getY(), fromX2 = fromX1 + (int) r2.getWidth(), fromY2 = fromY1 + (int) r2.getHeight();
		int toX1 = (int) r1.getX(), toY1 = (int) r1.getY(), toX2 = toX1 + (int) r1.getWidth(), toY2 = toY1 + (int) r1.getHeight();

		if ("Actor".equals (toType)) { /* Actor outside the system */
			// The source's distance to the system's left edge is compared with its distance to the
			// right edge, and the nearer side wins.
			if ((fromX1 - sysX1) < (sysX2 - fromX2)) {
				// This is the system's left edge minus the target's width minus 50, so the
				// target's right edge ends 50 pixels left of the system; tries then step down 100
				// pixels from the system's top.
				int x = sysX1 - toX2 + toX1 - 50;
				int y = r3.y;
				do {
					r1.setLocation (x, y);
					to.setBounds (r1);
					y += 100;
				} while (! Geometry.isPlacementFree (from, to));
			} else {
				int x = sysX2 + 50;
				int y = r3.y;
				do {
					r1.setLocation (x, y);
					to.setBounds (r1);
					y += 100;
				} while (! Geometry.isPlacementFree (from, to));
			}
			
		} else if ("UseCase".equals (toType)) {
			if ((fromX1 - sysX1) < (sysX2 - fromX2)) {
				int x = sysX1 + 20;
				int y = sysY1 + 20;
				for (;;) {
					r1.setLocation (x, y);
					to.setBounds (r1);
					x += 0;
					y += 60;
					// The overflow test uses the already advanced y, so the loop stops before the
					// next try would reach the system's bottom. For example, with a system
					// spanning y 0 to 300 and a target 50 high, the tries are at 20, 80, 140 and
					// 200; after 200, y becomes 260, 260 + 50 >= 300, and the target stays at 200.
					if (y + (toY2 - toY1) >= sysY2 || Geometry.isPlacementFree (from, to))
						return;
				}
			} else {
				int x = sysX2 - (toX2 - toX1) - 20;
				int y = sysY1 + 20;
				for (;;) {
					r1.setLocation (x, y);
					to.setBounds (r1);
					x += 0;
					y += 60;
					if (y + (toY2 - toY1) >= sysY2 || Geometry.isPlacementFree (from, to))
						return;
				}
			}
		} else super.create (diagram, from, relation, to);
	}
	
	/**
	 * Returns the first element whose type is "System", or null when none matches or the diagram
	 * has no element array.
	 */
	public Container2 findSystemElement (Diagram2 diagram) {
		Container2 system = null;
		Container2[] elements = diagram.getElements();
		if (elements != null) {
			for (Container2 element : elements) {
				if ("System".equals (element.getType ())) {
					system = element;
					break;
				}
			}
		}
		return system;
	}

}
