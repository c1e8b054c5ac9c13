/*
 * After the base layout runs, each edge gets a source and a target port constraint chosen by which
 * end lies further left, and then an edge router runs. The constraints go into the adapter's
 * source and target constraint maps, where applyVisitor has the router run after them.
 */
package app.layout.edges;

import java.awt.Point;

import app.diagram.model3.Diagram2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.Node2;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutChooser;
import app.layout4.GraphAdapter;
import app.layout4.Layouter;
import app.layout4.PortConstraint;
import app.routing.EdgeRouter;

public class EdgeSideLayout extends LayoutBase {

	public EdgeSideLayout(Diagram2 diag, Point origin, String propName) {
		super(diag, origin, propName);
	}
	
	@Override
	protected void applyVisitor(Layouter vis, GraphAdapter ga) {
		// The base layout must run first, because assignEdgeSides compares the node x positions it
		// produces.
		super.applyVisitor(vis, ga);
		assignEdgeSides(ga);
		// route edge for the left/right side
		applyWrapped(new EdgeRouter(), ga);
	}

	// sets the constraint for the left/right side
	private void assignEdgeSides(GraphAdapter ga) {		
		ga.getDataProvider(LayoutChooser.NODE_TYPE_KEY);
		
		// Both constraint objects are built once and shared by every edge.
		PortConstraint leftPort  = new PortConstraint((byte) 4);
		PortConstraint rightPort = new PortConstraint((byte) 8);

		// port constraint maps for the source and target ends
		EdgeMap frmEdgeSide = (EdgeMap) ga.getDataProvider(PortConstraint.SOURCE_CONSTRAINT_KEY);
		EdgeMap toEdgeSide = (EdgeMap) ga.getDataProvider(PortConstraint.TARGET_CONSTRAINT_KEY);

		EdgeIterator edges = ga.edges();
		while (edges.ok()) {
			Edge edge = edges.edge();
			Node2 from = edge.source();
			Node2 to = edge.target();

			// The comparison is strict, so equal x goes to the else branch: a source at 100 and a
			// target at 300 take the first branch, but both at 200 take the second.
			if ((ga.getX(from) < ga.getX(to))) {
				frmEdgeSide.set(edge, leftPort);
				toEdgeSide.set(edge, rightPort);
			} else {
				frmEdgeSide.set(edge, rightPort);
				toEdgeSide.set(edge, leftPort);
			}
			
			// Without this advance the loop would never end.
			edges.next();
		}

	}

}
