package app.layout4;

import geometry.Point2;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Utility class that stores node, edge, port and label geometries 
 * in hash tables and exposes them to layouters and similar algorithms.
 * It <b>does not</b> preserve the original graph structure in any way.
 * 
 * @see LayoutGraph 
 */
public class LayoutData implements LabelGraph {
	Hashtable nodeInfo = new Hashtable();
	Hashtable edgeInfo = new Hashtable();
	
	/**
	 * Ports and labels share this table keyed by element, so giving one element both keeps only
	 * the last put, and reading the other kind then fails the cast.
	 */
	Hashtable ports = new Hashtable();
		
	/********************************************
	 * LAYOUT GEOMETRY
	/*********************************************/

	/**
	 * Store the node geometric information
	 */
	public void putNodeInfo(Object node, NodeLayout info) {
		nodeInfo.put(node, info);
	}

	/**
	 * Store the edge geometric information.
	 */
	public void putEdgeInfo(Object edge, EdgePath info) {
		edgeInfo.put(edge, info);
	}

	/**
	 * Gets the stored geometry of the given edge.
	 * @param conn the edge.
	 */
	public EdgePath getConnection(Object conn) {
		// Returns null for an edge that was never stored.
		return (EdgePath)edgeInfo.get(conn);
	}

	public EdgePath getEdgePath(Object edge) {
		return getConnection(edge);
	}

	/**
	 * Gets the node box of the given node.
	 * @param node the node to get the geometry for.
	 * @return the node geometry.
	 */
	public NodeLayout getNodeBox(Object node) {
		return (NodeLayout)nodeInfo.get(node);
	}

	/********************************
	 * label layout-related stuff
	/********************************/
	
	/**
	 * Stores the ports of the specified node.
	 */
	public void putPorts(Object node, LabelModelItem[] newPorts) {
		ports.put(node, newPorts);
	}

	public LabelModelItem[] getEdges(Object node) {
		return (LabelModelItem[])ports.get(node);
	}

	// labels share the table with the ports
	public void putBends(Object edge, LabelSpec[] newBends) {
		ports.put(edge, newBends);
	}

	public LabelSpec[] getLabels(Object edge) {
		return (LabelSpec[])ports.get(edge);
	}
	
	/**
	 * Gets a box that groups all node boxes.
	 * @return a box that contains all nodes of the graph.
	 */
	public Rectangle getBounds() {
		double minx = Double.MAX_VALUE, miny = Double.MAX_VALUE;
		double maxx = -Double.MAX_VALUE, maxy = -Double.MAX_VALUE;

		for (Enumeration iter = nodeInfo.elements(); iter.hasMoreElements();) {
			NodeLayout current = (NodeLayout) iter.nextElement();
			double x = current.getX(), y = current.getY();
			double w = current.getWidth(), h = current.getHeight();

			minx = Math.min(x, minx);
			miny = Math.min(y, miny);
			maxx = Math.max(x + w, maxx);
			maxy = Math.max(y + h, maxy);
		}

		for (Enumeration iter = edgeInfo.elements(); iter.hasMoreElements();) {
			EdgePath current = (EdgePath) iter.nextElement();
			
			// Edge points only lower the minimum; the maximum comes from node boxes alone.
			for (int i = 0; i < current.size(); i++) {
				Point2 pos = current.getPoint(i);
				minx = Math.min(pos.getXCoord(), minx);
				miny = Math.min(pos.getYCoord(), miny);
			}
		}

		// With no geometry stored, a rectangle of size -1 by -1 marks the result as empty.
		if (minx == Double.MAX_VALUE && miny == Double.MAX_VALUE)
			return new Rectangle(0, 0, -1, -1);
		else
			return new Rectangle((int) minx, (int) miny,
										(int) (maxx - minx), (int) (maxy - miny));
	}
}
