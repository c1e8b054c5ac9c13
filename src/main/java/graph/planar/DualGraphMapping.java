/*
 * Builds a dual graph from the faces the SubdivisionData supplies: one dual node per face, and one
 * dual edge for every edge on each face's boundary. Two-way tables link primal and dual edges, and
 * faces and dual nodes. They are filled only by build(). build clears the dual graph and the face
 * table, applies the context's resolver, and then makes two passes over the faces: the first
 * creates every dual node so that the second can look up the node of any face while it adds edges.
 */
package graph.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.tree9.SpanningTree;
import app.layout.planar.LayoutNode;
import app.layout.planar.FaceCursor;
import java.util.Hashtable;

/**
 * Represents a mapping between a planar graph and a dual graph.
 *
 */
public class DualGraphMapping {

	// Storage
	protected SubdivisionData context;

	// Image Graphs
	protected Graph primal;
	protected Graph dual;

	// Image tree
	protected SpanningTree embedding;

	// Maps
	private EdgeMap primalEdgeMap;
	private EdgeMap dualEdgeMap;
	private Hashtable vertexToNode;
	private MapAccessor nodeToVertex;


	public DualGraphMapping(SubdivisionData context) {
		this.context = context;
		this.primal = this.context.getGraph();
		this.embedding = this.context.getPartition();

		this.dual = new Graph();

		// Despite its name, primalEdgeMap belongs to the dual graph and is keyed by dual edges,
		// giving back the primal edge; dualEdgeMap is the reverse, keyed by primal edges.
		this.primalEdgeMap = dual.createEdgeMap();
		this.dualEdgeMap = primal.createEdgeMap();
		this.vertexToNode = new Hashtable();
		// The accessor on dual nodes holds the face each dual node stands for; vertexToNode holds
		// the opposite direction.
		this.nodeToVertex = dual.createAccessor();
	}

	public void reset() {
		this.dual.releaseEdgeMap( primalEdgeMap );
		this.primal.releaseEdgeMap( dualEdgeMap );
		this.vertexToNode.clear();
		this.dual.releaseAccessor( nodeToVertex );
		this.dual.reset();
	}

	public Edge getOrgEdge(Edge edge) {
		return (Edge) primalEdgeMap.get( edge );
	}

	public Edge getDualEdge(Edge edge) {
		return (Edge) dualEdgeMap.get( edge );
	}

	public Node2 getDualNode(LayoutNode node) {
		return (Node2) vertexToNode.get( node );
	}

	public LayoutNode getFaceOf(Node2 node) {
		return (LayoutNode) nodeToVertex.getObject( node );
	}

	/**
	 * Both directions are written together, so getOrgEdge(getDualEdge(e)) gives back e for every
	 * linked primal edge.
	 */
	protected void linkEdges(Edge primalEdge, Edge dualEdge) {
		primalEdgeMap.put( dualEdge, primalEdge );
		dualEdgeMap.put( primalEdge, dualEdge );
	}

	protected void linkNodes(LayoutNode node, Node2 dualNode) {
		vertexToNode.put( node, dualNode );
		nodeToVertex.setObject( dualNode, node );
	}

	public void build() {
		dual.reset();
		vertexToNode.clear();
		
		// The resolver runs before any face is read, so the faces and representatives used below
		// are the ones the context has after resolving.
		context.applyResolver();

		LayoutNode node;
		Node2 startNode;
		Node2 other;
		Edge edge;
		Edge rep;
		EdgeIterator edges;

		FaceCursor nodes = this.context.getFaces();
		// All dual nodes must exist before any edge is added, because an edge's other face may
		// come later in the cursor.
		for ( ; nodes.hasNext(); nodes.next()) {
			this.linkNodes( node = nodes.current(), dual.newNode() );
		}

		// A fresh cursor is taken because the first one has been run to its end.
		nodes = this.context.getFaces();
		for ( ; nodes.hasNext(); nodes.next()) {
			node = nodes.current();
			startNode = this.getDualNode( node );

			for ( edges = node.getEdges(); edges.hasNext(); edges.next() ) {
				edge = edges.current();
				rep = context.getRepresentative( edge );
				// The far end of the dual edge is the face holding the edge's representative, so a
				// face bounded by 3 edges gets 3 dual edges leaving its node.
				other = this.getDualNode(context.getFaceOf( rep ));
				this.linkEdges( edge, dual.addEdge(startNode, other) );
			}
		}
	}

	/**
	 * Prints a per-edge table to standard output and returns only the dual graph's own string.
	 */
	public String toString() {
		System.out.println( "\nDual Graph:\n-----------" );

		EdgeIterator it = primal.edges();
		while (it.hasNext()) {
			System.out.println(
				"Real Edge: " + it.current() +
				"\tOrg Edge: " + context.getNext( it.current() ) +
				"\tDual Edge: " + getDualEdge( it.current() )
			);
			System.out.println(
				"Face: " + context.getFaceOf( it.current() )
			);
			System.out.println(
				"Dual Node: " + getDualNode( context.getFaceOf( it.current() ) )
			);
			it.next();
		}

		return dual.toString();
	}
}
