/*
 * Builds a reduced graph on top of an original graph by splitting it into biconnected components
 * and cut points. Each node of the reduced graph keeps a list of original nodes, and each reduced
 * edge keeps a list of original edges. applyMode computes the components, records the mode and
 * then fills the reduced graph with collapseClusters or groupClusters. In edge mode,
 * markRedundantEdges adds temporary edges to the original graph and must run before
 * removeMarkedEdges, which deletes them again. buildNodeEdges and dumpGraph read the subnode lists
 * that the builders created.
 */
package app.layout8;

import java.util.Hashtable;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;
import app.util.Bootstrap;
import app.util.DataMapFactory;
import graph.analysis.GraphPartitions;

class ClusterGraphReducer extends DefaultGraphAdapter {

    /**
     * MODE_CLUSTER makes applyMode call collapseClusters and MODE_EDGE makes it call
     * groupClusters; MODE_EDGE also enables markRedundantEdges and removeMarkedEdges.
     */
    public final static byte MODE_CLUSTER = 0;
    public final static byte MODE_EDGE    = 1;

    /**
     * nodeSubnodes maps a reduced node to its ElementList of original nodes, nodeEdges maps it to
     * the original edges between those nodes, and edgeSubedges maps a reduced edge to the original
     * edges it stands for.
     */
    MapAccessor nodeSubnodes;
    MapAccessor nodeEdges;
    EdgeMap edgeSubedges;

    Graph graph;
    byte mode;
    /**
     * Holds the edges that markRedundantEdges adds to the original graph; it stays null until
     * markRedundantEdges runs.
     */
    Hashtable edgesToRemove;

    public ClusterGraphReducer(Graph graph)
    {
	this.graph = graph;
	nodeSubnodes = createNodeMap();
	edgeSubedges = createEdgeMap();
    }

    ElementList subnodesOf(Node2 n)
    {
	return (ElementList)nodeSubnodes.getObject(n);
    }

    void setSubnodes(Node2 n, ElementList l)
    {
	nodeSubnodes.setObject(n, l);
    }

    /**
     * For each reduced node, its subnodes are stamped with a group number, and only out-edges
     * whose target carries the same stamp are kept. Every reduced node must already have a subnode
     * list.
     */
    public void buildNodeEdges()
    {
	if (nodeEdges == null) {
	    nodeEdges = createNodeMap();
	}
	int[] map = new int[graph.nodeCount() + 1];
	// Numbering starts at 1 so that the default 0 of the int array never matches a group.
	int count = 1;
	ElementCursor iterator = nodes();
	while (iterator.ok()) {
	    ElementList subnodes = subnodesOf(iterator.getElement());
	    ElementCursor subnodeIterator = subnodes.newCursor();
	    while (subnodeIterator.ok()) {
		map[subnodeIterator.getElement().index()] = count;
		subnodeIterator.next();
	    }
	    EdgeList subnodeEdges = new EdgeList();
	    subnodeIterator = subnodes.newCursor();
	    while (subnodeIterator.ok()) {
		Node2 subnode = subnodeIterator.getElement();
		int subgroup = map[subnode.index()];
		EdgeIterator edgeiter = subnode.outEdges();
		while (edgeiter.ok()) {
		    Edge e = edgeiter.edge();
		    // Stamps from earlier groups are smaller than the current count, so they never match.
		    // For example, if group 2 holds a and b, and c kept stamp 1, an edge a→b is kept and
		    // an edge a→c is not.
		    if (map[e.target().index()] == subgroup) {
			subnodeEdges.append(e);
		    }
		    edgeiter.next();
		}
		subnodeIterator.next();
	    }
	    nodeEdges.setObject(iterator.getElement(), subnodeEdges);
	    iterator.next();
	    count += 1;
	}
    }

    EdgeList getNodeEdges2(Node2 n)
    {
	return (EdgeList)nodeEdges.getObject(n);
    }

    EdgeList getEdgeSubedges(Edge e)
    {
	return (EdgeList)edgeSubedges.get(e);
    }

    void setEdgeSubedges(Edge e, EdgeList l)
    {
	edgeSubedges.set(e, l);
    }

    /**
     * Every edge is labelled with its biconnected component, and the nodes flagged in biccs are
     * treated as cut points. The edges are grouped into one list per label, and the lists are
     * passed to the builder for the chosen mode. The temporary node map is released afterwards, so
     * the builders must not keep it.
     */
    public void applyMode(byte mode)
    {
	MapAccessor biccs = graph.createNodeMap();
	EdgeMap edgeGroup = DataMapFactory.forIntArray(new int[graph.edgeArraySize()]);
	int bicount = GraphPartitions.countBiconnectedComponents(
	    graph, edgeGroup, biccs);
	EdgeList[] bics = GraphPartitions.groupEdgesByLabel(
	    graph, edgeGroup, bicount);
	this.mode = mode;
	switch (mode) {
	case MODE_CLUSTER:
	    collapseClusters(biccs, bics);
	    break;
	case MODE_EDGE:
	    groupClusters(biccs, bics);
	    break;
	}
	graph.disposeNodeMap(biccs);
    }

    /**
     * Builds a reduced graph where each cut point and each component becomes its own supernode. A
     * component supernode holds only the component's non-cut nodes, and it is joined to the
     * supernode of each of its cut points.
     */
    void groupClusters(MapAccessor biccs, EdgeList[] bics)
    {
	Hashtable replacement = new Hashtable();
	boolean[] map = new boolean[graph.nodeCount()];
	// Create `supernodes' for actual cut points
	ElementCursor cursor = graph.nodes();
	while (cursor.ok()) {
	    Node2 n = cursor.getElement();
	    if (biccs.getBoolean(n)) {
		Node2 supernode = createNode();
		ElementList subnodes = new ElementList();
		subnodes.add(n);
		nodeSubnodes.setObject(supernode, subnodes);
		replacement.put(n, supernode);
	    }
	    cursor.next();
	}
	// Construct supernodes for BiCCs. A BiCC that is just an edge
	// between two cut points becomes an edge between their supernodes.
	for (int i = 0; i < bics.length; i++) {
	    EdgeList g = bics[i];
	    // Any component other than a single edge between two cut points gets a supernode.
	    if (g.size() != 1 || !biccs.getBoolean(g.first().source())
		|| !biccs.getBoolean(g.first().target()))
	    {
		Node2 supernode = createNode();
		ElementList subnodes = new ElementList();
		EdgeIterator subedges = g.edges();
		while (subedges.ok()) {
		    Edge e = subedges.edge();
		    Node2 src = e.source();
		    // The map keeps a node from being added twice when it is shared by several edges of
		    // the component.
		    if (!map[src.index()] && !biccs.getBoolean(src)) {
			subnodes.add(src);
			map[src.index()] = true;
		    }
		    Node2 tgt = e.target();
		    if (!map[tgt.index()] && !biccs.getBoolean(tgt)) {
			subnodes.add(tgt);
			map[tgt.index()] = true;
		    }
		    subedges.next();
		}
		nodeSubnodes.setObject(supernode, subnodes);
		replacement.put(g, supernode);
	    } else {
		Edge e = g.first();
		Edge newEdge = createEdge((Node2)replacement.get(e.source()),
				 (Node2)replacement.get(e.target()));
		EdgeList subedges = new EdgeList();
		subedges.add(e);
		setEdgeSubedges(newEdge, subedges);
	    }
	}
	// Build graph connecting supernodes
	EdgeList[] edges = new EdgeList[graph.edgeCount()];
	Node2[] endpoint = new Node2[2];
	for (int i = 0; i < bics.length; i++) {
	    EdgeList g = bics[i];
	    Node2 supernode = (Node2)replacement.get(g);
	    if (supernode != null) {
		EdgeIterator itr = g.edges();
		while (itr.ok()) {
		    edges[itr.edge().index()] = g;
		    itr.next();
		}
		itr = g.edges();
		while (itr.ok()) {
		    endpoint[0] = itr.edge().source();
		    endpoint[1] = itr.edge().target();
		    for (int j = 0; j < 2; j++) {
			Node2 node = endpoint[j];
			Node2 snode = (Node2)replacement.get(node);
			// The getEdge check creates at most one superedge per pair of cut point and component,
			// however many of the component's edges touch that cut point.
			if (biccs.getBoolean(node)
			    && snode.getEdge(supernode) == null)
			{
			    EdgeList subedges = new EdgeList();
			    EdgeIterator eitr = node.edges();
			    while (eitr.ok()) {
				Edge e = eitr.edge();
				// Only edges from the cut point into non-cut nodes of g are recorded, so edges
				// between two cut points inside g are left out of the subedge list.
				if (!biccs.getBoolean(e.opposite(node))
				    && edges[e.index()] == g)
				{
				    subedges.add(e);
				}
				eitr.next();
			    }
			    Edge newedge = createEdge(supernode, snode);
			    setEdgeSubedges(newedge, subedges);
			}
		    }
		    itr.next();
		}
	    }
	}
    }

    /**
     * In edge mode, each reduced edge with two or more subedges is walked around the target's
     * first subnode f. Successive far ends are joined in the original graph where no edge exists.
     * For subedges (f,a),(f,b),(f,d), the edges a–b and b–d are added if missing.
     */
    void markRedundantEdges()
    {
	edgesToRemove = new Hashtable();
	if (mode == MODE_EDGE) {
	    EdgeIterator iterator = edges();
	    while (iterator.ok()) {
		Edge e = iterator.edge();
		EdgeList subedges = getEdgeSubedges(e);
		// Connect the far ends of consecutive subedges around the
		// first subnode f where they are not yet adjacent; the added
		// edges are remembered so that they can be removed again.
		if (subedges.size() > 1) {
		    EdgeIterator iter = subedges.edges();
		    // For superedges from groupClusters, the target is a cut point supernode whose only
		    // subnode is the cut point, so every subedge touches f.
		    Node2 f = subnodesOf(e.target()).first();
		    Node2 prev = iter.edge().opposite(f);
		    iter.next();
		    while (iter.ok()) {
			Node2 cur = iter.edge().opposite(f);
			if (prev.getEdge(cur) == null) {
			    Edge newEdge = graph.createEdge(prev, cur);
			    edgesToRemove.put(newEdge, Boolean.TRUE);
			}
			prev = cur;
			iter.next();
		    }
		}
		iterator.next();
	    }
	}
    }

    /**
     * Deletes only the edges recorded by markRedundantEdges, so that method must run first in edge
     * mode.
     */
    void removeMarkedEdges()
    {
	if (mode == MODE_EDGE) {
	    EdgeIterator iter = graph.edges();
	    while (iter.ok()) {
		if (edgesToRemove.containsKey(iter.edge())) {
		    graph.removeEdge(iter.edge());
		}
		iter.next();
	    }
	}
    }

    /**
     * Alternative builder: every cut point and every component gets a supernode. Edges with
     * exactly one cut endpoint are bundled into a superedge from the cut point's supernode to the
     * component's supernode. Component supernodes that end up with no non-cut nodes are removed.
     */
    void clusterEdges(MapAccessor biccs, EdgeList[] bics)
    {
	Hashtable replacement = new Hashtable();
	// Create `supernodes' for cut points
	ElementCursor cursor = graph.nodes();
	while (cursor.ok()) {
	    Node2 n = cursor.getElement();
	    if (biccs.getBoolean(n)) {
		Node2 supernode = createNode();
		replacement.put(n, supernode);
		ElementList subnodes = new ElementList();
		subnodes.add(n);
		nodeSubnodes.setObject(supernode, subnodes);
	    }
	    cursor.next();
	}
	// Create `supernodes' for BiCCs
	for (int i = 0; i < bics.length; i++) {
	    // A supernode is created even for components made only of cut points; the last loop
	    // removes it because its subnode list stays empty.
	    replacement.put(bics[i], createNode());
	}
	// A BiCC that is a single edge between two cut points becomes
	// an edge between the supernodes of those cut points.
	for (int i = 0; i < bics.length; i++) {
	    EdgeList g = bics[i];
	    if (g.size() == 1 && biccs.getBoolean(g.first().source())
		&& biccs.getBoolean(g.first().target()))
	    {
		Edge e = g.first();
		Edge newEdge = createEdge((Node2)replacement.get(e.source()),
				 (Node2)replacement.get(e.target()));
		EdgeList subedges = new EdgeList();
		subedges.add(e);
		edgeSubedges.set(newEdge, subedges);
	    }
	}
	// Edges with exactly one cut point as endpoint connect the
	// supernode of that cut point with the supernode of the BiCC.
	for (int i = 0; i < bics.length; i++) {
	    EdgeList bg = bics[i];
	    EdgeIterator itr = bg.edges();
	    while (itr.ok()) {
		Edge e = itr.edge();
		Node2 other = null;
		if (biccs.getBoolean(e.source()) && !biccs.getBoolean(e.target())) {
		    other = e.source();
		} else if (biccs.getBoolean(e.target()) && !biccs.getBoolean(e.source())) {
		    other = e.target();
		}
		if (other != null) {
		    Node2 from = (Node2)replacement.get(other);
		    Node2 to = (Node2)replacement.get(bics[i]);
		    // Reusing the existing superedge makes all edges between one cut point and one
		    // component pile up in a single subedge list.
		    Edge supere = from.getEdgeTo(to);
		    EdgeList subedges = null;
		    if (supere == null) {
			subedges = new EdgeList();
			supere = createEdge(from, to);
		    } else {
			subedges = (EdgeList)edgeSubedges.get(supere);
		    }
		    subedges.add(e);
		    edgeSubedges.set(supere, subedges);
		}
		itr.next();
	    }
	}
	// Add the non-cut nodes to the supernode of their BiCC; supernodes
	// left without subnodes are removed.
	boolean[] map = new boolean[graph.nodeCount()];
	for (int i = 0; i < bics.length; i++) {
	    ElementList subnodes = new ElementList();
	    EdgeList bg = bics[i];
	    EdgeIterator itr = bg.edges();
	    while (itr.ok()) {
		Edge e = itr.edge();
		if (!biccs.getBoolean(e.source()) && !map[e.source().index()]) {
		    subnodes.add(e.source());
		    map[e.source().index()] = true;
		}
		if (!biccs.getBoolean(e.target()) && !map[e.target().index()]) {
		    subnodes.add(e.target());
		    map[e.target().index()] = true;
		}
		itr.next();
	    }
	    Node2 supernode = (Node2)replacement.get(bg);
	    if (subnodes.size() == 0) {
		removeNode(supernode);
	    } else {
		nodeSubnodes.setObject(supernode, subnodes);
	    }
	}
    }

    /**
     * Returns the component with the most edges, or null when there are none; on a tie the
     * earliest one wins because the comparison is strict.
     */
    EdgeList largestCluster(MapAccessor biccs, EdgeList[] bics)
    {
	EdgeList bic = null;
	int maxlen = -1;
	for (int j = 0; j < bics.length; j++) {
	    EdgeList g = bics[j];
	    if (g.size() > maxlen) {
		bic = g;
		maxlen = g.size();
	    }
	}
	return bic;
    }

    /**
     * Merges each multi-edge component, together with the cut points assigned to it, into one
     * supernode. Cut points left unassigned, and degree-one endpoints of single-edge components,
     * get their own supernodes. Superedges collect the original edges that run between different
     * supernodes.
     */
    void collapseClusters(MapAccessor biccs, EdgeList[] bics)
    {
	// clust maps every original edge to the edge list of its component, and clusterm maps a cut
	// point to the component it is merged into.
	EdgeMap clust = graph.createEdgeMap();
	MapAccessor clusterm = graph.createNodeMap();
	Node2[] endPoints = new Node2[2];
	EdgeList bic = null;
	for (int j = 0; j < bics.length; j++) {
	    EdgeList g = bics[j];
	    EdgeIterator itr = g.edges();
	    while (itr.ok()) {
		Edge e = itr.edge();
		clust.set(e, g);
		itr.next();
	    }
	}
	bic = largestCluster(biccs, bics);
	// Starting from the largest component, mark each reachable cut
	// point with the first component of more than one edge that
	// reaches it.
	if (bic != null) {
	    propagateMarks(bic, biccs, clust, new Hashtable(), clusterm);
	}
	ElementCursor iter = graph.nodes();
	while (iter.ok()) {
	    bic = (EdgeList)clusterm.getObject(iter.getElement());
	    iter.next();
	}
	Hashtable replacement = new Hashtable();
	for (int i = 0; i < bics.length; i++) {
	    EdgeList eb = bics[i];
	    // Single-edge components get no supernode; their edges become superedges or link to their
	    // endpoints' supernodes.
	    if (eb.size() > 1) {
		replacement.put(eb, createNode());
	    }
	}
	// Create supernodes for the cut points that were not marked
	// with a component
	iter = graph.nodes();
	while (iter.ok()) {
	    Node2 n = iter.getElement();
	    if (biccs.getBoolean(n) && clusterm.getObject(n) == null) {
		Node2 f = createNode();
		replacement.put(n, f);
		ElementList subnodes = new ElementList();
		subnodes.add(n);
		setSubnodes(f, subnodes);
	    }
	    iter.next();
	}
	// Create supernodes for the endpoints of biconnected components
	// consisting of one single edge.
	for (int i = 0; i < bics.length; i++) {
	    EdgeList eb = bics[i];
	    // A degree-one node belongs to no other component, so without its own supernode it would
	    // not appear in the reduced graph at all.
	    if (eb.size() == 1) {
		Edge e = eb.first();
		endPoints[0] = e.source();
		endPoints[1] = e.target();
		for (int j = 0; j < 2; j++) {
		    Node2 n = endPoints[j];
		    // Only add the node if it has degree one.
		    if (n.degree() == 1) {
			Node2 f = createNode();
			replacement.put(n, f);
			ElementList subnodes = new ElementList();
			subnodes.add(n);
			setSubnodes(f, subnodes);
		    }
		}
	    }
	}
	// Build superedges between supernodes created above (both for
	// cluster nodes and the previous supernodes)
	iter = graph.nodes();
	while (iter.ok()) {
	    Node2 n = iter.getElement();
	    // A marked cut point lives inside the supernode of its component uhu, so only its edges
	    // into other components produce superedges.
	    if (clusterm.getObject(n) != null) {
		EdgeList uhu = (EdgeList)clusterm.getObject(n);
		Node2 f = (Node2)replacement.get(uhu);
		EdgeIterator itr = n.edges();
		while (itr.ok()) {
		    Edge e = itr.edge();
		    if (clust.get(e) != uhu) {
			Node2 g = (Node2)replacement.get(
			    clust.get(e));
			// The edge belongs to a single-edge component with no supernode, so the far node's
			// component supernode or its own supernode is used instead.
			if (g == null) {
			    Node2 uh = e.opposite(n);
			    EdgeList pump = (EdgeList)clusterm.getObject(uh);
			    if (pump != null) {
				g = (Node2)replacement.get(pump);
			    } else {
				g = (Node2)replacement.get(uh);
			    }
			}
			Edge sub = f.getEdge(g);
			EdgeList edgeset = null;
			if (sub == null) {
			    sub = createEdge(f, g);
			    edgeset = new EdgeList();
			} else {
			    edgeset = getEdgeSubedges(sub);
			}
			edgeset.add(e);
			setEdgeSubedges(sub, edgeset);
		    }
		    itr.next();
		}
	    } else if (biccs.getBoolean(n)) {
		Node2 f = (Node2)replacement.get(n);
		EdgeIterator itr = n.edges();
		while (itr.ok()) {
		    Edge e = itr.edge();
		    Node2 g = (Node2)replacement.get(e.opposite(n));
		    if (g != null) {
			if (f.getEdge(g) == null) {
			    Edge newe = createEdge(f, g);
			    EdgeList edgeset = new EdgeList();
			    edgeset.add(e);
			    setEdgeSubedges(newe, edgeset);
			}
		    }
		    itr.next();
		}
	    }
	    iter.next();
	}
	// If the graph consists of two nodes and one edge, connect the
	// supernodes of its endpoints
	if (graph.nodeCount() == 2 && graph.edgeCount() == 1) {
	    Edge e = graph.edges().edge();
	    Node2 s = (Node2)replacement.get(e.source());
	    Node2 t = (Node2)replacement.get(e.target());
	    // In a graph with one edge and two nodes, both nodes have degree one and get supernodes at
	    // the degree check, but neither is a cut point, so the loop above links nothing.
	    if (!(t == null || s == null || t.getEdge(s) != null)) {
		Edge sub = createEdge(s, t);
		EdgeList edgeset = new EdgeList();
		edgeset.add(e);
		setEdgeSubedges(sub, edgeset);
	    }
	}
	// Add non-cluster nodes to supernodes
	int[] map = new int[graph.nodeCount()];
	int count = 1;
	for (int j = 0; j < bics.length; j++) {
	    EdgeList eb = bics[j];
	    Node2 f = (Node2)replacement.get(eb);
	    if (f != null) {
		ElementList subnodes = subnodesOf(f);
		if (subnodes == null) {
		    subnodes = new ElementList();
		    setSubnodes(f, subnodes);
		}
		EdgeIterator itr = eb.edges();
		while (itr.ok()) {
		    Edge e = itr.edge();
		    Node2 n = e.source();
		    // A node qualifies if it is not a cut point or if it is a cut point assigned to this
		    // very component.
		    if (map[n.index()] != count && (!biccs.getBoolean(n)
						|| clusterm.getObject(n) == eb))
		    {
			map[n.index()] = count;
			subnodes.add(n);
		    }
		    n = e.target();
		    if (map[n.index()] != count && (!biccs.getBoolean(n)
						|| clusterm.getObject(n) == eb))
		    {
			map[n.index()] = count;
			subnodes.add(n);
		    }
		    itr.next();
		}
	    }
	}
	graph.disposeEdgeMap(clust);
	graph.disposeNodeMap(clusterm);
    }

    /**
     * Depth-first walk across components through their cut points. processed stops a component
     * from being entered twice, and a cut point keeps the first multi-edge component that reaches
     * it.
     */
    void propagateMarks(EdgeList bicomp, MapAccessor biccs,
			EdgeMap tricmp, Hashtable processed, MapAccessor upart)
    {
	if (processed.containsKey(bicomp)) {
	    return;
	}
	processed.put(bicomp, Boolean.TRUE);
	Node2[] endPoints = new Node2[2];
	EdgeIterator itr = bicomp.edges();
	while (itr.ok()) {
	    Edge e = itr.edge();
	    endPoints[0] = e.source();
	    endPoints[1] = e.target();
	    for (int i = 0; i < 2; i++) {
		Node2 node = endPoints[i];
		if (biccs.getBoolean(node) && upart.getObject(node) == null) {
		    // Single-edge components do not mark the cut point, but the walk still continues
		    // through it.
		    if (bicomp.size() > 1) {
			upart.setObject(node, bicomp);
		    }
		    EdgeIterator itr2 = node.edges();
		    while (itr2.ok()) {
			propagateMarks(
			    ((EdgeList)tricmp.get(itr2.edge())),
			    biccs, tricmp, processed, upart);
			itr2.next();
		    }
		}
	    }
	    itr.next();
	}
    }

    /**
     * Prints each reduced node with its subnodes and each reduced edge with its subedges; every
     * node and edge must have a list.
     */
    void dumpGraph()
    {
	ElementCursor iterator = nodes();
	while (iterator.ok()) {
	    Node2 n = iterator.getElement();
	    Bootstrap.print("node " + n + " subnodes-> ");
	    ElementCursor niter = subnodesOf(n).newCursor();
	    while (niter.ok()) {
		Bootstrap.print(" " + niter.getElement());
		niter.next();
	    }
	    Bootstrap.println((Object) "");
	    iterator.next();
	}
	EdgeIterator eiterator = edges();
	while (eiterator.ok()) {
	    Edge e = eiterator.edge();
	    Bootstrap.print("edge " + e + " subedges-> ");
	    EdgeIterator iter = getEdgeSubedges(e).edges();
	    while (iter.ok()) {
		Bootstrap.print(" " + iter.edge());
		iter.next();
	    }
	    Bootstrap.println((Object) "");
	    eiterator.next();
	}
    }

    void setNodeDimensions(Node2 n, double width, double height)
    {
	setNodeSize(n, width, height);
    }

    void setNodeSpan(Node2 n, geometry.Size size)
    {
	setNodeSize(n, size);
    }

    /**
     * Returns the center the adapter holds for the reduced node.
     */
    geometry.Point2 getPosition(Node2 n)
    {
	return getNodeCenter(n);
    }
}
