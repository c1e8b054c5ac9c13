package graph.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import graph.embedding.FaceEdgeResolver;
import app.layout.planar.LayoutNode;
import app.layout.planar.FaceCursor;
import app.layout.planar.LayoutHost;
import app.layout4.GraphAdapter;
import app.tree9.SpanningTree;
import app.tree9.TreeNode2;
import app.tree9.VertexNode;

/**
 * Stores all topological and ordering information needed during an embedding
 * process.
 */
public class SubdivisionData {
	/**
	 * The partition.
	 */
	private SpanningTree partition;

	/**
	 * The embedding/face structure.
	 */
	LayoutHost embedding;

	/**
	 * The graph.
	 */
	Graph graph;

	/**
	 * The node data indexer.
	 */
	private MapAccessor nodeIndex;

	/**
	 * The edge data indexer.
	 */
	private EdgeMap edgeIndex;

	/**
	 * The command processor which resolves edges through this container.
	 */
	private final FaceEdgeResolver resolver = new EdgeResolver(this);

	/**
	 * Creates a subdivision data container based upon the given graph and
	 * spanning tree.
	 */
	public SubdivisionData(GraphAdapter inputGraph, SpanningTree spanningTree) {
		// The graph and spanning tree are stored as given, and getGraph and getPartition return
		// these same references.
		graph = inputGraph;
		partition = spanningTree;

		// Node and edge records live in maps owned by the graph until releaseIndexes gives them
		// back. Each record is created on first access.
		nodeIndex = inputGraph.createNodeMap();
		edgeIndex = inputGraph.createEdgeMap();
	}

	/**
	 * Attaches the given embedding to this container.
	 */
	public void setEmbedding(LayoutHost inputEmbedding) {
		// Most edge accessors and every face operation go through the embedding, so it must be set
		// before any of them is called.
		embedding = inputEmbedding;
	}

	/**
	 * Frees the node and edge indexers.
	 */
	public void releaseIndexes() {
		// Call this only when the container is finished, because every node and edge accessor
		// reads these two maps.
		graph.disposeNodeMap(nodeIndex);
		graph.disposeEdgeMap(edgeIndex);
	}

	/************************************************************/
	/** Level: 1 **/
	/** Subdivision level property methods **/
	/************************************************************/

	/**
	 * Returns the spanning tree that defines the graph's subdivisions.
	 */
	public SpanningTree getPartition() {
		return partition;
	}

	/**
	 * Returns the embedding attached to this subdivision container.
	 */
	public LayoutHost getEmbedding() {
		return embedding;
	}

	/**
	 * Returns the graph that this subdivision container describes.
	 */
	public Graph getGraph() {
		return graph;
	}

	/************************************************************/
	/** Level: 2 **/
	/** Delegated methods from the embedding **/
	/************************************************************/

	/**
	 * Indicates whether the given edge is referenced by the embedding.
	 */
	public boolean isMapped(Edge edge) {
		return embedding.isReferenced(edge);
	}

	/**
	 * Sets whether the edge is referenced by the embedding.
	 */
	public void setMapped(Edge edge, boolean mapped) {
		embedding.setReferenced(edge, mapped);
	}

	/**
	 * Returns the face stored for the given edge.
	 */
	public LayoutNode getFaceOf(Edge edge) {
		return embedding.getFace(edge);
	}

	/**
	 * Returns the representative that is mapped to the given edge.
	 */
	public Edge getRepresentative(Edge edge) {
		return embedding.getRepresentative(edge);
	}

	/**
	 * Maps the representative to the edge.
	 */
	public void link(Edge edge, Edge representative) {
		embedding.setRepresentative(edge, representative);
	}

	/**
	 * Returns a cursor for visiting the faces of the embedding.
	 */
	public FaceCursor getFaces() {
		return embedding.faces();
	}

	/**
	 * Passes this container's resolver to the embedding.
	 */
	public void applyResolver() {
		embedding.setCommandProcessor(resolver);
	}

	/************************************************************/
	/** Level: 3 **/
	/** Edge property methods **/
	/************************************************************/

	/************************************************************/
	/** Any user data **/

	/**
	 * Associates the list with the edge.
	 */
	public void setEdgeList(Edge edge, EdgeList edges) {
		// The edge list shares the payload field with the directed target and the opposed list.
		// The connected flag records that the payload holds a list, so storing null makes
		// getEdgeList return null.
		if (edges == null)
			setConnected(edge, false);
		else
			setConnected(edge, true);

		getEdgeData(edge).payload = edges;
	}

	/**
	 * Returns the list associated with the edge.
	 */
	public EdgeList getEdgeList(Edge edge) {
		// When the embedding references the edge, this reads the representative's record, while
		// setEdgeList writes the given edge's own record.
		if (embedding.isReferenced(edge))
			edge = embedding.getRepresentative(edge);

		if (!isConnected(edge))
			return null;

		return (EdgeList) getEdgeData(edge).payload;
	}

	/************************************************************/
	/** User defined successor **/

	public void setNext(Edge edge, Edge next) {
		// This writes the given edge's record directly, whereas getNext reads the representative's
		// record for a referenced edge.
		getEdgeData(edge).next = next;
	}

	public Edge getNext(Edge edge) {
		if (embedding.isReferenced(edge))
			edge = embedding.getRepresentative(edge);

		return getEdgeData(edge).next;
	}

	/**
	 * An edge with no successor yields null rather than an empty list.
	 */
	public EdgeList getNextList(Edge edge) {
		if (embedding.isReferenced(edge))
			edge = embedding.getRepresentative(edge);

		Edge next = getNext(edge);

		if (next != null)
			return getEdgeList(next);

		return null;
	}

	/**
	 * Returns the edge stored in the list cell before the half-edge cell of
	 * the given edge.
	 */
	public Edge getLeftNeighbor(Edge edge) {
		if (embedding.isReferenced(edge))
			edge = embedding.getRepresentative(edge);

		// This returns null when no half-edge cell was stored, and also when pred() finds no
		// earlier cell.
		ListNode cell = getEdgeData(edge).halfEdge;

		if (cell == null)
			return null;

		cell = cell.pred();

		if (cell == null)
			return null;

		return (Edge) cell.getInfo();
	}

	/**
	 * Returns the edge stored in the list cell after the half-edge cell of the
	 * given edge.
	 */
	public Edge getRightNeighbor(Edge edge) {
		if (embedding.isReferenced(edge))
			edge = embedding.getRepresentative(edge);

		// This works like getLeftNeighbor but uses the following cell. It returns null at the list
		// end or when no cell was stored.
		ListNode cell = getEdgeData(edge).halfEdge;

		if (cell == null)
			return null;

		cell = cell.succ();

		if (cell == null)
			return null;

		return (Edge) cell.getInfo();
	}

	/************************************************************/
	/** User defined predecessor **/

	public void setPrev(Edge edge, Edge prev) {
		getEdgeData(edge).prev = prev;
	}

	public Edge getPrev(Edge edge) {
		if (embedding.isReferenced(edge))
			edge = embedding.getRepresentative(edge);

		return getEdgeData(edge).prev;
	}

	/************************************************************/
	/** Node storage **/

	/**
	 * Stores the half-edge for the given edge.
	 */
	public void setHalfEdge(Edge edge, ListNode halfEdge) {
		getEdgeData(edge).halfEdge = halfEdge;
	}

	/**
	 * Returns the half-edge for the given edge.
	 */
	public ListNode getHalfEdge(Edge edge) {
		return getEdgeData(edge).halfEdge;
	}

	/************************************************************/
	/** Split operation **/

	/**
	 * Creates the reverse of the edge, maps it as the representative of the
	 * edge and adds it to the embedding.
	 */
	public Edge splitEdge(Edge edge) {
		embedding.getRepresentative(edge);

		// Create the reverse edge
		Edge split = graph.createEdge(edge.target(), edge.source());

		// Map the new representative
		embedding.setRepresentative(edge, split);

		// Add it to the embedding
		embedding.addEdge(split);

		// For an edge u->v the returned representative runs v->u and has already been added to the
		// embedding.
		return split;
	}

	/************************************************************/
	/** Flags **/

	/**
	 * Marks the edge as done.
	 */
	public void setDone(Edge edge) {
		getEdgeData(edge).done = true;
	}

	/**
	 * Indicates whether the edge has been marked as done.
	 */
	public boolean isDone(Edge edge) {
		return getEdgeData(edge).done;
	}

	/**
	 * Marks the edge as visited.
	 */
	public void setVisited(Edge edge) {
		getEdgeData(edge).visited = true;
	}

	/**
	 * Indicates whether the edge has been marked as visited.
	 */
	public boolean isVisited(Edge edge) {
		return getEdgeData(edge).visited;
	}

	/**
	 * Marks the edge as internal.
	 */
	public void setInternal(Edge edge) {
		getEdgeData(edge).internal = true;
	}

	/**
	 * Indicates whether the edge has been marked as internal.
	 */
	public boolean isInternal(Edge edge) {
		return getEdgeData(edge).internal;
	}

	/**
	 * Marks the edge as fixed.
	 */
	public void setFixed(Edge edge) {
		getEdgeData(edge).fixed = true;
	}

	/**
	 * Indicates whether the edge has been marked as fixed.
	 */
	public boolean isFixed(Edge edge) {
		return getEdgeData(edge).fixed;
	}

	public void setSeen(Edge edge) {
		getEdgeData(edge).seen = true;
	}

	public boolean isSeen(Edge edge) {
		return getEdgeData(edge).seen;
	}

	public void setConnected(Edge edge, boolean connected) {
		getEdgeData(edge).connected = connected;
	}

	public boolean isConnected(Edge edge) {
		return getEdgeData(edge).connected;
	}

	/**
	 * Sets whether the edge is marked as reversed.
	 */
	public void setReversed(Edge edge, boolean reversed) {
		getEdgeData(edge).reversed = reversed;
	}

	/**
	 * Indicates whether the edge has been marked as reversed.
	 */
	public boolean isReversed(Edge edge) {
		return getEdgeData(edge).reversed;
	}

	/**
	 * The payload is overwritten in turn by setEdgeList, setDirectedTarget and setOpposedList, and
	 * each getter trusts only its own flag. Here reversed is the flag that marks a stored target.
	 */
	public void setDirectedTarget(Edge edge, Edge target) {
		if (target == null)
			getEdgeData(edge).reversed = false;
		else
			getEdgeData(edge).reversed = true;

		getEdgeData(edge).payload = target;
	}

	public Edge getDirectedTarget(Edge edge) {
		// This returns null whenever reversed is false, including after setReversed(edge, false).
		if (getEdgeData(edge).reversed == false)
			return null;

		return (Edge) getEdgeData(edge).payload;
	}

	public void setOpposed(Edge edge, boolean opposed) {
		getEdgeData(edge).opposed = opposed;
	}

	public boolean isOpposed(Edge edge) {
		return getEdgeData(edge).opposed;
	}

	/**
	 * Passing null clears the opposed flag, so getOpposedList then returns null.
	 */
	public void setOpposedList(Edge edge, EdgeList opposedEdges) {
		if (opposedEdges == null)
			getEdgeData(edge).opposed = false;
		else
			getEdgeData(edge).opposed = true;

		getEdgeData(edge).payload = opposedEdges;
	}

	public EdgeList getOpposedList(Edge edge) {
		if (getEdgeData(edge).opposed == false)
			return null;

		return (EdgeList) getEdgeData(edge).payload;
	}

	/**
	 * The count is never clamped, so decrementing past zero gives negative values.
	 */
	public void incrementCount(Edge edge) {
		getEdgeData(edge).count++;
	}

	public void decrementCount(Edge edge) {
		getEdgeData(edge).count--;
	}

	public void setCount(Edge edge, int count) {
		getEdgeData(edge).count = count;
	}

	public int getCount(Edge edge) {
		return getEdgeData(edge).count;
	}

	/************************************************************/
	/** Utility methods **/
	/**
	 * Returns the data storage for the given edge.
	 */
	protected EdgeInfo getEdgeData(Edge edge) {
		// Every edge gets a record on first access. An untouched edge therefore reads as false
		// flags, null links and count 0, and even a getter allocates a record.
		EdgeInfo edgeInfo = (EdgeInfo) edgeIndex.get(edge);

		if (edgeInfo == null) {
			edgeInfo = newEdgeData();
			edgeIndex.set(edge, edgeInfo);
		}

		return edgeInfo;
	}

	/**
	 * Creates new information for the edge.
	 */
	protected EdgeInfo newEdgeData() {
		// Subclasses can override this to store richer records, since getEdgeData creates every
		// record here.
		return new EdgeInfo();
	}

	/************************************************************/
	/** Level: 4 **/
	/** Node property methods **/
	/************************************************************/

	/************************************************************/
	/** 2-way indexers **/

	/**
	 * Returns the inner edge list of the given node.
	 */
	public EdgeList getInnerEdges(Node2 node) {
		return nodeInfo(node).innerEdges;
	}

	public void setInnerEdges(Node2 node, EdgeList inEdges) {
		nodeInfo(node).innerEdges = inEdges;
	}

	/**
	 * A node's lists exist from its first access, so this works on an empty list unless
	 * setInnerEdges stored null.
	 */
	public void removeInnerEdge(Node2 node, Edge edge) {
		EdgeList inEdges = getInnerEdges(node);

		inEdges.remove(edge);
	}

	/**
	 * The edge must be found in the list, and the representative is placed directly before its
	 * cell.
	 */
	public void insertInnerEdge(Node2 node, Edge edge, Edge representative) {
		EdgeList inEdges = getInnerEdges(node);

		// Insert the representative before the edge
		inEdges.insertBefore(representative, inEdges.findCell(edge));
	}

	public EdgeList getOuterEdges(Node2 node) {
		return nodeInfo(node).outerEdges;
	}

	public void setOuterEdges(Node2 node, EdgeList outEdges) {
		nodeInfo(node).outerEdges = outEdges;
	}

	public void removeOuterEdge(Node2 node, Edge edge) {
		EdgeList outEdges = getOuterEdges(node);

		outEdges.remove(edge);
	}

	public void insertOuterEdge(Node2 node, Edge edge, Edge representative) {
		EdgeList outEdges = getOuterEdges(node);

		// Insert the representative before the edge
		outEdges.insertBefore(representative, outEdges.findCell(edge));
	}

	public void insertOuterEdgeAfter(Node2 node, Edge edge, Edge representative) {
		EdgeList outEdges = getOuterEdges(node);

		// Insert the representative after the edge
		outEdges.insertAfter(representative, outEdges.findCell(edge));
	}

	/**
	 * The insert comes before the remove so the new edge takes the old edge's position, because
	 * the old cell is the anchor for the insert.
	 */
	public void replaceOuterEdge(Node2 node, Edge edge, Edge newEdge) {
		EdgeList outEdges = getOuterEdges(node);

		// Put the new edge in place of the edge
		outEdges.insertBefore(newEdge, outEdges.findCell(edge));
		outEdges.remove(edge);
	}

	public void insertInnerEdgeAfter(Node2 node, Edge edge, Edge representative) {
		EdgeList inEdges = getInnerEdges(node);

		// Insert the representative after the edge
		inEdges.insertAfter(representative, inEdges.findCell(edge));
	}

	public void replaceInnerEdge(Node2 node, Edge edge, Edge newEdge) {
		EdgeList inEdges = getInnerEdges(node);

		// Put the new edge in place of the edge
		inEdges.insertBefore(newEdge, inEdges.findCell(edge));
		inEdges.remove(edge);
	}

	/************************************************************/
	/** Node state **/

	public void setStateFirst(Node2 node) {
		nodeInfo(node).state = NodeInfo.STATE_FIRST;
	}

	public boolean isStateFirst(Node2 node) {
		return nodeInfo(node).state == NodeInfo.STATE_FIRST;
	}

	public boolean isStateNone(Node2 node) {
		return nodeInfo(node).state == NodeInfo.STATE_NONE;
	}

	public void setStateSecond(Node2 node) {
		nodeInfo(node).state = NodeInfo.STATE_SECOND;
	}

	public boolean isStateSecond(Node2 node) {
		return nodeInfo(node).state == NodeInfo.STATE_SECOND;
	}

	public int getState(Node2 node) {
		return nodeInfo(node).state;
	}

	/************************************************************/
	/** General flags **/

	public void setNodeCycle(Node2 node, EdgeList cycle) {
		nodeInfo(node).cycle = cycle;
	}

	public EdgeList getNodeCycle(Node2 node) {
		return nodeInfo(node).cycle;
	}

	/************************************************************/
	/** Utility methods **/
	/**
	 * Returns the data storage for the given node.
	 */
	private NodeInfo nodeInfo(Node2 node) {
		// A new record starts with empty inner and outer lists and STATE_NONE, so the list getters
		// never return null for an untouched node.
		NodeInfo nodeInfo = (NodeInfo) nodeIndex.getObject(node);

		if (nodeInfo == null) {
			nodeInfo = new NodeInfo();
			nodeInfo.outerEdges = new EdgeList();
			nodeInfo.innerEdges = new EdgeList();
			nodeInfo.state = NodeInfo.STATE_NONE;
			nodeInfo.cycle = null;

			nodeIndex.setObject(node, nodeInfo);
		}

		return nodeInfo;
	}

	/************************************************************/
	/** Level: 5 **/
	/** Set the inner/outer edges for each node **/
	/************************************************************/
	/**
	 * Partitions the edges of all nodes in the graph.
	 */
	public void partitionAllNodes() {
		ElementCursor nodeIter = graph.nodes();

		while (nodeIter.ok()) {
			partitionEdges(nodeIter.getElement());
			nodeIter.next();
		}
	}

	/**
	 * Splits the out-edges of the given node into its inner and outer edge
	 * lists.
	 */
	public void partitionEdges(Node2 node) {
		TreeNode2 partitionNode;
		Node2 oppositeNode;
		Edge edge;
		EdgeIterator edgeIter;

		// Both lists are cleared first, so repeated calls rebuild them instead of appending
		// duplicates.
		EdgeList innerEdges = getInnerEdges(node);
		innerEdges.clear();

		EdgeList outerEdges = getOuterEdges(node);
		outerEdges.clear();

		edgeIter = node.outEdges();

		while (edgeIter.ok()) {

			edge = edgeIter.edge();
			oppositeNode = edge.target();

			// An out-edge is outer only when its target's tree node is a direct child of this
			// node's tree node. For example, with tree node T and children C1 and C2, edges into
			// C1 or C2 are outer, and edges to T's parent or siblings are inner.
			partitionNode = partition.getNode(oppositeNode);

			// Edges whose opposite end is not a child of this node's tree node
			// are inner edges
			if (partition.getNode(node) != partitionNode.getParent()) {
				innerEdges.addLast(edgeIter.edge());
			} else
				outerEdges.addLast(edgeIter.edge());

			edgeIter.next();
		}
	}

	/************************************************************/
	/** Level: 6 **/
	/** Sort the inner/outer edges for each node **/
	/************************************************************/
	/**
	 * Sort edges for each node of all vertices in the graph.
	 */
	public void sortAllNodes() {
		// partitionEdges must have run since the last edge change, because the sort order comes
		// only from the two lists.
		ElementCursor nodeIter = graph.nodes();

		while (nodeIter.ok()) {
			sortNodeEdges(nodeIter.getElement());
			nodeIter.next();
		}
	}

	public void sortNodeEdges(Node2 node) {
		// Every outer edge is ordered before every inner edge, and each keeps its list order. For
		// example, outer [a, b] and inner [c] sort the out-edges as a, b, c.
		EdgeList edges = new EdgeList();
		edges.append(getOuterEdges(node).edges());
		edges.append(getInnerEdges(node).edges());

		// Sort the edges by their position in the outer-then-inner order
		node.sortOutEdges(new CycleComparator(this, edges));
	}

	/************************************************************/
	/** Level: 6b **/
	/** The same operations under the names the embedder's **/
	/** stages (EdgeFlipper, PathFinder, PlanarEmbedder) use **/
	/************************************************************/

	/** The reverse of the edge (its representative). */
	public Edge twin(Edge edge) {
		return getRepresentative(edge);
	}

	/** Creates the reverse of the edge and adds it to the embedding. */
	public Edge createTwin(Edge edge) {
		return splitEdge(edge);
	}

	public LayoutNode faceOf(Edge edge) {
		return getFaceOf(edge);
	}

	/** The edge that a routed segment belongs to. */
	public Edge partner(Edge edge) {
		return getNext(edge);
	}

	public void setTwin(Edge edge, Edge partner) {
		setNext(edge, partner);
	}

	/** The segments of the edge that the segment belongs to. */
	public EdgeList bundleOf(Edge edge) {
		return getNextList(edge);
	}

	/** The segments an edge was routed through. */
	public EdgeList facesOf(Edge edge) {
		return getEdgeList(edge);
	}

	public Edge neighbourOf(Edge edge) {
		return getPrev(edge);
	}

	public void linkTo(Edge edge, Edge prev) {
		setPrev(edge, prev);
	}

	/** The segment before the edge in its bundle. */
	public Edge detachFirst(Edge edge) {
		return getLeftNeighbor(edge);
	}

	/** The segment after the edge in its bundle. */
	public Edge detachSecond(Edge edge) {
		return getRightNeighbor(edge);
	}

	public ListNode markOf(Edge edge) {
		return getHalfEdge(edge);
	}

	public void setNode(Edge edge, ListNode cell) {
		setHalfEdge(edge, cell);
	}

	/** The number of crossings on the edge. */
	public int degree(Edge edge) {
		return getCount(edge);
	}

	/** Takes one crossing off the edge. */
	public void unlink(Edge edge) {
		decrementCount(edge);
	}

	public boolean isSpecial(Edge edge) {
		return isFixed(edge);
	}

	/** True for the reverse edge that a split made. */
	public boolean isSecondary(Edge edge) {
		return isMapped(edge);
	}

	public void setSecondary(Edge edge, boolean secondary) {
		setMapped(edge, secondary);
	}

	public void setFlag(Edge edge, boolean flag) {
		setOpposed(edge, flag);
	}

	public void setValue(Edge edge, Object value) {
		setOpposedList(edge, (EdgeList) value);
	}

	public EdgeList incidentList(Node2 node) {
		return getInnerEdges(node);
	}

	public EdgeList facesAt(Node2 node) {
		return getOuterEdges(node);
	}

	/** Takes the edge out of the node's inner edges. */
	public void setFirst(Node2 node, Edge edge) {
		removeInnerEdge(node, edge);
	}

	/** Takes the edge out of the node's outer edges. */
	public void setSecond(Node2 node, Edge edge) {
		removeOuterEdge(node, edge);
	}

	public void replaceEdge(Node2 node, Edge edge, Edge newEdge) {
		replaceInnerEdge(node, edge, newEdge);
	}

	public void replaceEdgeAt(Node2 node, Edge edge, Edge newEdge) {
		replaceOuterEdge(node, edge, newEdge);
	}

	/** True when the node keeps two edges in its lists. */
	public boolean isDegreeTwo(Node2 node) {
		return getInnerEdges(node).size() + getOuterEdges(node).size() == 2;
	}

	/** Marks the node as done with. */
	public void discard(Node2 node) {
		setStateSecond(node);
	}

	/************************************************************/
	/** Level: 7 **/
	/** Debugging Routines **/
	/************************************************************/
	/**
	 * Formatted print to the command console of all nodes.
	 */
	public void printNodes() {
		ElementCursor nodeIter = graph.nodes();
		EdgeIterator edgeIter;

		while (nodeIter.ok()) {
			Node2 node = nodeIter.getElement();
			System.out.println("\nNode [" + node + "]: ");

			edgeIter = node.outEdges();

			while (edgeIter.ok()) {
				System.out.println("\t" + edgeIter.edge());
				edgeIter.next();
			}

			nodeIter.next();
		}
	}

	/**
	 * Formatted print to the command console of the edge orders of all nodes.
	 */
	public void printEdgeOrders() {
		ElementCursor nodeIter = graph.nodes();

		System.out.println("\nEdgeorders: \n-----------");

		while (nodeIter.ok()) {
			Node2 node = nodeIter.getElement();
			System.out.println("\nNode [" + node + "]: ");

			System.out.println("Inner edges: ");
			printEdgeList(getOuterEdges(node));

			System.out.println("Outer edges: ");
			printEdgeList(getInnerEdges(node));

			nodeIter.next();
		}
	}

	/**
	 * Formatted print to the command console of the out-edges of all nodes.
	 */
	public void printOutEdges() {
		ElementCursor nodeIter = graph.nodes();
		EdgeIterator edgeIter;

		while (nodeIter.ok()) {
			Node2 node = nodeIter.getElement();
			System.out.println("\nNode [" + node + "]: ");

			System.out.println("Outedges: ");

			edgeIter = node.outEdges();

			while (edgeIter.ok()) {
				System.out.println("\t" + edgeIter.edge() + "\t"
						+ getNext(edgeIter.edge()));
				edgeIter.next();
			}

			nodeIter.next();
		}
	}

	/**
	 * Formatted print to the command console of an edgelist.
	 */
	private void printEdgeList(EdgeList edgeList) {
		EdgeIterator edgeIter = edgeList.edges();

		while (edgeIter.ok()) {
			System.out.println(edgeIter.edge() + "\t" + getNext(edgeIter.edge()));
			edgeIter.next();
		}
	}

	/**
	 * Formatted print to the command console of the faces.
	 */
	public void printFaces() {
		FaceCursor faceIter = embedding.faces();

		System.out.println("\nFaces: \n------");
		while (faceIter.ok()) {
			System.out.println(faceIter.face());
			faceIter.next();
		}
	}

	/**
	 * Routine for splitting faces during the drawing process.
	 */
	public LayoutNode[] splitFace(LayoutNode f, Edge edge) {
		// Remove the face in question from the face collection
		embedding.faceList.remove(f);

		// Create a vector of two faces
		LayoutNode[] faces = new LayoutNode[2];

		// Trace the faces on both sides of the current edge
		boolean[] seenEdges = new boolean[graph.edgeCount()];
		// The old face is already out of faceList. One flag array, sized by the edge count, is
		// passed to both traces, so marks set while tracing from the edge are still set when
		// tracing from its representative.
		faces[0] = embedding.traceFace(edge, resolver, seenEdges);
		faces[1] = embedding.traceFace(getRepresentative(edge), resolver, seenEdges);

		return faces;
	}

	/**
	 * Splits the face at the given node.
	 */
	public LayoutNode[] splitFaceAtNode(LayoutNode cpo, Edge edge, Node2 node) {
		Edge currentRepresentative, predecessorRepresentative, nextRepresentative, representative = null;

		Edge splitEdge;
		LayoutNode face;
		EdgeList edgeList;
		ListNode cell;

		/* Get the nodes representative */
		currentRepresentative = edge;
		// The walk starts at node's side, so an edge entering node is replaced by its
		// representative.
		if (edge.target() == node)
			currentRepresentative = getRepresentative(edge);

		/*
		 * Locate the neighbouring edges in the inner edge list of the node
		 */
		edgeList = getInnerEdges(node);
		cell = edgeList.findCell(currentRepresentative);
		// In the cyclic inner list, one step gives the edge whose representative becomes
		// predecessorRepresentative, and two more steps give nextRepresentative. With four edges
		// and the current one at position 0, these are positions 1 and 3. With three edges,
		// position 3 wraps back to the current edge.
		cell = edgeList.cyclicSucc(cell);
		predecessorRepresentative = getRepresentative((Edge) cell.getInfo());
		cell = edgeList.cyclicSucc(edgeList.cyclicSucc(cell));
		nextRepresentative = (Edge) cell.getInfo();

		/*
		 * Search the face for the edge joining the two representatives
		 */
		EdgeIterator edgeIter = cpo.edges();

		// The loop looks for an edge running from nextRepresentative's target to
		// predecessorRepresentative's source. If none matches, representative holds the last edge
		// of the face.
		while (edgeIter.ok()) {
			representative = edgeIter.edge();

			if ((representative.source() == nextRepresentative.target())
					&& (representative.target() == predecessorRepresentative.source()))
				break;

			edgeIter.next();
		}

		if (representative == null)
			System.out.println("Error in splitFace!");

		// Both representatives are inserted into the face on the other side of the matched edge
		// and assigned to it before cpo is retraced.
		splitEdge = getRepresentative(representative);
		face = getFaceOf(splitEdge);

		/*
		 * Insert the representatives into the face of the split edge
		 */
		face.insert(splitEdge, predecessorRepresentative, nextRepresentative);

		/*
		 * Assign that face to both representatives
		 */
		embedding.setFace(predecessorRepresentative, face);
		embedding.setFace(nextRepresentative, face);

		// splitFace drops cpo from the face list and returns the two faces traced on either side
		// of the edge.
		return splitFace(cpo, edge);
	}

	/**
	 * Accesses the next element in the edgelist given an edge.
	 */
	public Edge walkFace(Edge edge) {
		// The list is chosen the way partitionEdges classifies the reverse direction: it is outer
		// when the source's tree node is a child of the target's tree node.
		Node2 node = edge.target();
		EdgeList edgeList;
		VertexNode v1 = partition.getNode(node);
		TreeNode2 v2 = partition.getNode(edge.source());

		Edge representative = embedding.getRepresentative(edge);

		if (v1 == v2.getParent())
			edgeList = getOuterEdges(node);
		else
			edgeList = getInnerEdges(node);

		/*
		 * Return the edge that follows the representative in the list
		 */
		ListNode cell = edgeList.findCell(representative);
		// This returns the cyclic successor of the edge's representative, so the last cell wraps
		// to the first. The representative must be in the chosen list.
		cell = edgeList.cyclicSucc(cell);
		return (Edge) cell.getInfo();
	}
}
