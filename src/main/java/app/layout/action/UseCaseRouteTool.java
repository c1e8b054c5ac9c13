/*
 * Runs the base layout with every edge whose source node has type "UseCase" pointing the other
 * way, then turns those edges back. The edges flipped before the layout are kept in a set, and
 * that set drives the restore step after it. After the layout, each restored edge's end points are
 * swapped and its bend points reversed, so the path still runs from the edge's real source to its
 * target.
 */
package app.layout.action;

import java.util.HashSet;
import java.util.Iterator;

import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import geometry.Point2;
import app.graph.Edge;
import app.graph.MapAccessor;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.Layouter;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutChooser;

import java.awt.Point;

public class UseCaseRouteTool extends LayoutBase {

	public UseCaseRouteTool(Diagram2 diagram, Point origin, String mode) {
		super(diagram, origin, mode);
	}

	@Override
	protected void applyWrapped(Layouter layouter, GraphAdapter adapter) {

		HashSet filteredEdges = new HashSet();

		{
			// Use case edges are reversed for the layout and restored afterwards.
			MapAccessor nodeTypes = (MapAccessor) adapter.getDataProvider(LayoutChooser.NODE_TYPE_KEY);

			Edge[] edges = adapter.getEdgeArray();
			for (int i = 0; i < edges.length; i++) {

				// Each edge's source must map to a Container2 in the node type map, or this cast
				// fails.
				String edgeType = ((Container2) nodeTypes.getObject(edges[i].getSource())).getTypeName();
				if ("UseCase".equals(edgeType)) {
					filteredEdges.add(edges[i]);

					adapter.reverseEdge(edges[i]);
				}
			}
		}


		// The layout must run between the two loops: it sees the reversed edges, and the restore
		// step needs the paths it produced.
		super.applyWrapped(layouter, adapter);

		for (Iterator iter = filteredEdges.iterator(); iter.hasNext();) {
			Edge edge = (Edge) iter.next();

			EdgePath conn = adapter.getEdgeLayout(edge);

			// Swap the end points and reverse the bend order before flipping the edge back.
			Point2 tgt = conn.getTargetPoint();

			conn.setTargetPoint(conn.getSourcePoint());
			conn.setSourcePoint(tgt);

			// The points are copied first because setPoint writes in place. With three points p0,
			// p1, p2, index 0 gets pts[2] and index 2 gets pts[0], giving p2, p1, p0.
			int control = conn.pointCount();
			Point2[] pts = new Point2[control];
			for (int i = 0; i < control; i++) {
				pts[i] = conn.getPoint(i);
			}

			for (int i = 0; i < control; i++) {
				conn.setPoint(i, pts[control - i - 1].getX(), pts[control - i - 1].getY());
			}
			// The edge is turned back only after its path is mirrored, so path and direction agree
			// again.
			adapter.reverseEdge(edge);
		}
	}

}
