package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import v.cache2.Heap;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Solves the graph ranking problem with the network simplex algorithm.
 * <p>
 * Every node v of a directed graph gets an integer rank L(v), subject to
 * L(w) - L(v) >= MinLen(e) for all edges e = (v, w), while the total weighted
 * edge length Sum (Weight(e) * (L(w) - L(v))) is minimized. MinLen(e) and
 * Weight(e) are 1 unless given.
 * </p>
 * <p>
 * The basic algorithm is: <br>
 * 1. construct a feasible ranking and a tight spanning tree. <br>
 * 2. While there exists a tree edge e with cut-value(e) < 0 <br>
 * 3. Do replace e with the non-tree edge f of minimal slack. <br>
 * </p>
 */
class NetworkSimplex {
	private Graph graph;
	private int[] weight;
	private int[] minLen;
	private int[] rank;
	private Node2 root;
	private int counter;
	/**
	 * For a tree node v, postOrder[v] is its post-order number and entryOrder[v] the lowest
	 * post-order number in its subtree, so u lies below v exactly when entryOrder[v] <=
	 * postOrder[u] <= postOrder[v].
	 */
	private int[] postOrder;
	private int[] entryOrder;
	/**
	 * treeParent[v] is the tree edge to v's parent, whichever way it points; it stays null for the
	 * root.
	 */
	private Edge[] treeParent;
	private int[] depth;
	/**
	 * children[v] holds the tree edges to v's children; each entry's value is the child's node
	 * index.
	 */
	private EdgeNodeList[] children;
	/**
	 * Position of the round-robin scan in nextNegativeEdge; it carries over between calls.
	 */
	private EdgeNode cursor;
	private boolean[] inTree;
	private EdgeNodeList treeEdges;
	private int[] cutValue;
	private int nodeCount;
	private int edgeCount;
	/**
	 * Per edge, whether it points against the walk around the cycle closed by the entering edge;
	 * filled by collectPath and read only for edges on that cycle.
	 */
	private boolean[] direction;
	/**
	 * Even before a node is entered, odd while it is open; each walk adds 2 per visited node, so
	 * the array never needs a reset.
	 */
	private int[] visitState;
	private int[] stack;
	/**
	 * Rank shift handed down from the parent in dfsIterative, so a whole subtree moves by one
	 * amount.
	 */
	private int[] offset;
	private Edge[] edgeArray;
	/**
	 * tailIndex[i] and headIndex[i] are the source and target of edgeArray[i]; they are read
	 * together with minLen[i], so edgeArray[i].index() must equal i.
	 */
	private int[] tailIndex;
	private int[] headIndex;
	private ArrayList leftPath;
	private ArrayList rightPath;
	/**
	 * Each edge has two list cells because a cell sits in one list only: edgeNodes go into
	 * children, treeEdgeNodes into treeEdges.
	 */
	private EdgeNode[] edgeNodes;
	private EdgeNode[] treeEdgeNodes;

	/**
	 * Ranks the nodes of the graph.
	 * <p>
	 * If <code>weight</code> or <code>minLen</code> is not given, it is 1 for
	 * all edges. The given values are copied when the solver starts.
	 * </p>
	 * 
	 * @param graph
	 *            the graph to rank.
	 * @param rankMap
	 *            the map that receives the ranks. Its old values are not
	 *            read.
	 * @param weight
	 *            the weight of the edges.
	 * @param minLen
	 *            the minimum length of the edges.
	 * @return the number of ranks.
	 */
	public int solve(Graph graph, MapAccessor rankMap, ValueGetter weight,
			ValueGetter minLen) {
		// Without tree marks or a root, a tight tree is built from the first node, and the first
		// ranks come from the longest-path pass.
		return solveWithBounds(graph, rankMap, weight, minLen, null, null,
				false);
	}

	/**
	 * Ranks the nodes of the graph.
	 * <p>
	 * If <code>weight</code> or <code>minLen</code> is not given, it is 1 for
	 * all edges. The given values are copied when the solver starts.
	 * </p>
	 * 
	 * @param g
	 *            the graph to rank.
	 * @param rankMap
	 *            the map that receives the ranks. If <code>reuseTree</code>
	 *            is set, its values are read as the initial ranking.
	 * @param weight
	 *            the weight of the edges.
	 * @param minLen
	 *            the minimum length of the edges.
	 * @param inTree
	 *            if not null, marks the edges of the initial spanning tree.
	 *            Otherwise a tight tree is built.
	 * @param entryPoint
	 *            the root of the spanning tree; the first node if null.
	 * @param reuseTree
	 *            if true, the ranks in <code>rankMap</code> are used as the
	 *            initial ranking.
	 * @return the number of ranks.
	 */
	public int solveWithBounds(Graph g, MapAccessor rankMap, ValueGetter weight,
			ValueGetter minLen, ValueGetter inTree, Node2 entryPoint,
			boolean reuseTree) {
		// an empty graph has no ranks
		if (g.numberOfNodes() == 0)
			return 0;
		// a single node gets rank 0
		if (g.numberOfNodes() == 1) {
			// With one node there is no tree edge, and nextNegativeEdge would read the head of an
			// empty treeEdges list.
			rankMap.setInt(g.nodes().getElement(), 0);
			return 1;
		}
		graph = g;
		initialize(rankMap, weight, minLen, reuseTree, entryPoint, inTree);
		Edge fromEdge, toEdge;
		// while there's a fromEdge with negative cut-values.
		while ((fromEdge = nextNegativeEdge()) != null) {
			// exchangeEdges updates cut values, tree links and numbering in place, so nothing is
			// recomputed between rounds.
			toEdge = findReplacementEdge(fromEdge);
			exchangeEdges(fromEdge, toEdge);
		}
		// make all ranks non-negative
		int numberOfRank = normalizeRanks();

		// write rankings to the map
		ElementCursor cursor = graph.nodes();
		while (cursor.isValid()) {
			Node2 current = cursor.getElement();
			rankMap.setInt(current, rank[current.index()]);
			cursor.next();
		}
		return numberOfRank;
	}

	/**
	 * The order matters: tight edges depend on the ranks, and the cut values need the tree, its
	 * numbering and the scratch arrays allocated just before them.
	 */
	private void initialize(MapAccessor rankMap, ValueGetter weightProvided,
			ValueGetter minLenProvided, boolean reuseTree, Node2 entryPoint,
			ValueGetter bounds) {
		nodeCount = graph.numberOfNodes();
		edgeCount = graph.numberOfEdges();
		weight = new int[edgeCount];
		if (weightProvided != null) {
			EdgeIterator edgeCursor = graph.edges();
			while (edgeCursor.isValid()) {
				Edge currentEdge = edgeCursor.getEdge();
				weight[currentEdge.index()] = weightProvided
						.getInt(currentEdge);
				edgeCursor.next();
			}
		} else {
			for (int j = 0; j < weight.length; j++)
				weight[j] = 1;
		}
		minLen = new int[edgeCount];
		if (minLenProvided != null) {
			EdgeIterator edgeCursor = graph.edges();
			while (edgeCursor.isValid()) {
				Edge currentEdge = edgeCursor.getEdge();
				minLen[currentEdge.index()] = minLenProvided
						.getInt(currentEdge);
				edgeCursor.next();
			}
		} else {
			for (int j = 0; j < minLen.length; j++)
				minLen[j] = 1;
		}
		rank = new int[nodeCount];
		// Reused ranks must already meet every minLen; they are not checked here.
		if (reuseTree) {
			ElementCursor nodeCursor = graph.nodes();
			while (nodeCursor.isValid()) {
				Node2 current = nodeCursor.getElement();
				rank[current.index()] = rankMap.getInt(current);
				nodeCursor.next();
			}
		} else {
			initFeasibleRanks();
		}
		postOrder = new int[nodeCount];
		entryOrder = new int[nodeCount];

		depth = new int[nodeCount];
		treeParent = new Edge[nodeCount];
		cutValue = new int[edgeCount];

		treeEdges = new EdgeNodeList();
		if (entryPoint == null)
			root = graph.nodes().getElement();
		else
			root = entryPoint;

		edgeNodes = new EdgeNode[edgeCount];
		treeEdgeNodes = new EdgeNode[edgeCount];
		EdgeIterator edgeCursor = graph.edges();

		while (edgeCursor.isValid()) {
			Edge e = edgeCursor.getEdge();
			int index = e.index();
			edgeNodes[index] = new EdgeNode(index, e);
			treeEdgeNodes[index] = new EdgeNode(index, e);
			edgeCursor.next();
		}
		children = new EdgeNodeList[nodeCount];
		for (int i = 0; i < children.length; i++)
			children[i] = new EdgeNodeList();

		inTree = new boolean[edgeCount];

		// The given marks must form a spanning tree reachable from root, since buildTightTree
		// follows only marked edges.
		if (bounds != null) {
			EdgeIterator edgeCursor2 = graph.edges();
			while (edgeCursor2.isValid()) {
				Edge e = edgeCursor2.getEdge();
				if (bounds.getBoolean(e))
					inTree[e.index()] = true;
				edgeCursor2.next();
			}
		} else
			markTightEdges();
		buildTightTree();

		cursor = treeEdges.head;
		direction = new boolean[edgeCount];
		visitState = new int[nodeCount];
		offset = new int[nodeCount];
		tailIndex = new int[edgeCount];
		headIndex = new int[edgeCount];
		edgeArray = graph.getEdgeArray();
		for (int i = 0; i < edgeCount; i++) {
			Edge currentEdge = edgeArray[i];
			tailIndex[i] = currentEdge.source().index();
			headIndex[i] = currentEdge.target().index();
		}
		leftPath = new ArrayList(nodeCount);
		rightPath = new ArrayList(nodeCount);
		// One slot per node is enough: each node is pushed once per tree walk.
		stack = new int[nodeCount];
		computeCutValues();
	}

	/**
	 * Longest-path ranks over a topological order, so the graph must be acyclic. For a -> b -> c
	 * with minLen 1 and a -> c with minLen 3, the ranks are 0, 1 and 3.
	 */
	private void initFeasibleRanks() {
		ElementCursor nodeCursor = Layouts.topologicalSort(graph)
				.newCursor();
		while (nodeCursor.isValid()) {
			Node2 currentNode = nodeCursor.getElement();
			int rValue = rank[currentNode.index()];
			EdgeIterator outIterator = currentNode.outEdges();
			while (outIterator.isValid()) {
				Edge out = outIterator.getEdge();
				if (rValue + minLen[out.index()] > rank[out.target()
						.index()])
					rank[out.target().index()] = (rValue + minLen[out.index()]);
				outIterator.next();
			}
			nodeCursor.next();
		}
	}

	/**
	 * Depth-first search from root over edges of zero slack, ignoring direction; each newly
	 * reached node adds one edge to inTree.
	 */
	private void markTightEdges() {
		// The search reads the ranks as computeRange leaves them.
		new TightTreeBuilder().computeRange(graph,
				rank, minLen);
		Stack st = new Stack();
		st.push(root);
		boolean[] visited = new boolean[nodeCount];
		// Each node keeps its own iterator, so returning to it resumes after the last edge tried.
		EdgeIterator[] tempCursors = new EdgeIterator[nodeCount];
		ElementCursor cursor = graph.nodes();
		while (cursor.isValid()) {
			tempCursors[cursor.getElement().index()] = cursor
					.getElement().edges();
			cursor.next();
		}
		while (!st.isEmpty()) {
			Node2 v = (Node2) st.peek();
			visited[v.index()] = true;
			EdgeIterator edgeCursor = tempCursors[v.index()];
			while (edgeCursor.isValid()) {
				Edge e = edgeCursor.getEdge();
				Node2 w = e.opposite(v);
				if ((visited[w.index()])
						|| (rank[e.target().index()]
								- rank[e.source().index()]
								- minLen[e
										.index()] != 0)) {
					edgeCursor.next();
				} else {
					inTree[e.index()] = true;
					st.push(w);
					// Descend at once; v stays on the stack and is resumed later.
					break;
				}
			}
			// v is popped only when it found no new edge to follow.
			if (st.peek() == v)
				st.pop();
		}
	}

	/**
	 * Same walk over the marked edges; it fills children, treeParent and treeEdges.
	 */
	private void buildTightTree() {
		Stack st = new Stack();
		st.push(root);
		boolean[] visited = new boolean[nodeCount];
		EdgeIterator[] tempCursors = new EdgeIterator[nodeCount];
		ElementCursor cursor = graph.nodes();
		while (cursor.isValid()) {
			tempCursors[cursor.getElement().index()] = cursor
					.getElement().edges();
			cursor.next();
		}
		while (!st.isEmpty()) {
			Node2 v = (Node2) st.peek();
			visited[v.index()] = true;
			EdgeIterator edgeCursor = tempCursors[v.index()];
			while (edgeCursor.isValid()) {
				Edge e = edgeCursor.getEdge();
				Node2 w = e.opposite(v);
				if ((visited[w.index()]) || (!inTree[e.index()])) {
					edgeCursor.next();
				} else {
					EdgeNode currentEN = edgeNodes[e.index()];
					// value holds the child's index, which dfsIterative and exchangeEdges read.
					currentEN.value = w.index();
					children[v.index()].addLast(currentEN);
					treeParent[w.index()] = e;
					EdgeNode currentENInTree = treeEdgeNodes[e
							.index()];
					treeEdges.addLast(currentENInTree);
					st.push(w);
					break;
				}
			}
			if (st.peek() == v)
				st.pop();
		}
	}

	/**
	 * Numbering starts at 1, so the root's postOrder is nodeCount; with no parent given, no ranks
	 * are shifted.
	 */
	private void computeCutValues() {
		searchTree(root, null, 1, 0);
		// the priority decreases with the depth
		int s = graph.numberOfNodes();
		Heap nodeHeap = new Heap(graph, s + 1);
		ElementCursor cursor = graph.nodes();
		Node2 current;
		while (cursor.isValid()) {
			current = cursor.getElement();
			// Deeper nodes get lower priority and leave the heap first, so the cut values of a
			// node's child edges are ready before the node needs them.
			nodeHeap.insert(current, s - depth[current.index()]);
			cursor.next();
		}
		while (!nodeHeap.isEmpty())
			computeCutValue(nodeHeap.removeMin());

	}

	/**
	 * Cut value of the tree edge above childV: its own weight, plus or minus each child tree
	 * edge's cutValue minus weight, plus or minus each non-tree edge's weight. For a leaf c under
	 * p -> c of weight 1 with one more edge c -> x of weight 2, the result is 1 - 2 = -1.
	 */
	private void computeCutValue(Node2 childV) {
		if (childV == root)
			return;
		Edge treeEdge = treeParent[childV.index()];
		int cutv, dir;
		int index;
		cutv = weight[treeEdge.index()];
		EdgeIterator edgeCursor = childV.edges();
		Edge currentEdge;
		while (edgeCursor.isValid()) {

			currentEdge = edgeCursor.getEdge();
			index = currentEdge.index();
			if (inTree[index]) {
				if (currentEdge != treeEdge) {
					if (sharesEndpoint(currentEdge, treeEdge)) {
						dir = 1;
						cutv += (dir * (cutValue[index] - weight[index]));
					} else {
						dir = -1;
						cutv += (dir * (cutValue[index] - weight[index]));
					}
				}
			} else {
				if (sharesEndpoint(treeEdge, currentEdge)) {
					dir = -1;
					cutv += (dir * (weight[index]));
				} else {
					dir = 1;
					cutv += (dir * (weight[index]));
				}
			}
			edgeCursor.next();
		}
		cutValue[treeEdge.index()] = cutv;
	}

	/**
	 * True when one edge ends where the other starts, so both run the same way through that node.
	 */
	private boolean sharesEndpoint(Edge first, Edge second) {
		return ((first.source() == second.target()) || (first.target() == second.source()));
	}

	/*
	 * Numbers the tree from v by entry and post order and records the depths.
	 * The ranks of the subtree below parentV are shifted so that its tree edge
	 * becomes tight.
	 */
	private void searchTree(Node2 v, Node2 parentV, int i,
			int rootDepth1) {
		dfsIterative(v, parentV, i, rootDepth1);
	}

	private void visitFrom(Node2 v, Node2 parentV, int i,
			int rootDepth2) {
		counter = i;
		dfsRecursive(v.index(),
				parentV.index(), rootDepth2, 0);
	}

	private void dfsRecursive(int vertex, int parent, int depth, int weightSum) {
		entryOrder[vertex] = counter;
		this.depth[vertex] = depth;
		if (vertex == parent) {
			Edge rootEdge = treeParent[parent];
			Node2 rootHead = rootEdge.source();
			if (rootHead.index() == parent) {
				weightSum = -minLen[rootEdge.index()]
						- rank[rootHead.index()]
						+ rank[rootEdge.target().index()];
			} else {
				weightSum = minLen[rootEdge.index()]
						+ rank[rootHead.index()] - rank[rootEdge
						.target().index()];
			}
		}
		rank[vertex] += weightSum;
		depth++;
		EdgeNode currentEN;
		for (currentEN = children[vertex].head; currentEN != null; currentEN = currentEN.next)
			// for each child
			dfsRecursive(currentEN.value, parent, depth, weightSum);
		postOrder[vertex] = counter++;
	}

	/**
	 * Entry sets entryOrder to the counter, exit sets postOrder and bumps it. Starting at c keeps
	 * the numbers outside the walked subtree valid.
	 */
	private void dfsIterative(Node2 aVertex, Node2 parentVertex, int c,
			int depth) {
		counter = c;
		int stackLevel = 0;
		int node;
		int parent;
		EdgeNode currentEN;
		if (parentVertex == null) {
			parent = -1;
		} else {
			parent = parentVertex.index();
		}
		node = aVertex.index();
		stack[stackLevel] = node;
		offset[node] = 0;

		int off;
		while (stackLevel >= 0) {
			node = stack[stackLevel];
			if (visitState[node] % 2 == 0) {
				off = offset[node];
				visitState[node] += 1;
				entryOrder[node] = counter;
				this.depth[node] = depth;
				// Here treeParent[parent] is the entering edge, and the shift makes its slack 0.
				// With minLen 1, source rank 2 and target rank 7, the target moves by 1 + 2 - 7 =
				// -4 to rank 3.
				if (node == parent) {
					Edge rootEdge = treeParent[parent];
					Node2 rootHead = rootEdge.source();
					if (rootHead == parentVertex) {
						off = -minLen[rootEdge.index()]
								- rank[rootHead.index()]
								+ rank[rootEdge.target().index()];
					} else {
						off = minLen[rootEdge.index()]
								+ rank[rootHead.index()] - rank[rootEdge
								.target().index()];
					}
				}
				rank[node] += off;
				depth++;
				for (currentEN = children[node].head; currentEN != null; currentEN = currentEN.next) {
					// Children inherit the shift, so slack inside the moved subtree does not
					// change.
					offset[currentEN.value] = off;
					stack[++stackLevel] = currentEN.value;
				}
			} else {
				visitState[node] += 1;
				postOrder[node] = counter++;
				stackLevel--;
				depth--;
			}
		}
	}

	private boolean isOutsideSubtree(Edge e, Node2 v) {
		return (!isInSubtree(e, v, root));
	}

	private boolean isInSubtree(Edge e, Node2 v, Node2 aRoot) {

		return overlapsPath(e.target().index(), e.source().index(),
				v.index(), aRoot.index());
	}

	// true if exactly one of fromRoot and toRoot lies in the subtree of the
	// lower end of the edge
	private boolean overlapsPath(int fromV, int toV, int fromRoot,
			int toRoot) {
		int min;
		int max;
		// The lower end has the smaller post number; min holds its post number and max its entry
		// number.
		if (postOrder[fromV] > postOrder[toV]) {
			min = postOrder[toV];
			max = entryOrder[toV];
		} else {
			min = postOrder[fromV];
			max = entryOrder[fromV];
		}
		int le = postOrder[fromRoot];
		int lr = postOrder[toRoot];
		if ((max <= le && max <= lr && min >= le && min >= lr)
				|| ((max > le || min < le) && (max > lr || min < lr))) {
			return false;
		}
		return true;
	}

	/**
	 * Climbs the deeper end first, then both ends in step until they meet, and returns the meeting
	 * node. A path edge is marked in aDirection when it points against the walk from 'from' to
	 * 'to'.
	 */
	private Node2 collectPath(Node2 from, Node2 to, ArrayList aLeftPath,
			boolean[] aDirection) {
		int fromV, tailV;
		fromV = from.index();
		tailV = to.index();
		rightPath.clear();

		while (depth[fromV] < depth[tailV]) {
			Edge edge2Left = treeParent[tailV];
			rightPath.add(edge2Left);
			aDirection[edge2Left.index()] = (edge2Left.target() != to);
			to = edge2Left.opposite(to);
			tailV = to.index();
		}
		while (depth[fromV] > depth[tailV]) {
			Edge currentEdge = treeParent[fromV];
			aLeftPath.add(currentEdge);
			aDirection[currentEdge.index()] = (currentEdge.source() != from);
			from = currentEdge.opposite(from);
			fromV = from.index();
		}
		while (from != to) {
			Edge currentEdge = treeParent[fromV];
			aLeftPath.add(currentEdge);
			aDirection[currentEdge.index()] = (currentEdge.source() != from);
			from = currentEdge.opposite(from);
			fromV = from.index();
			currentEdge = treeParent[tailV];
			rightPath.add(currentEdge);
			aDirection[currentEdge.index()] = (currentEdge.target() != to);
			to = currentEdge.opposite(to);
			tailV = to.index();
		}
		// The part climbed from 'to' is appended in reverse, so the list runs from 'from' to 'to'.
		for (int i = rightPath.size() - 1; i >= 0; i--)
			aLeftPath.add(rightPath.get(i));
		return from;
	}

	// the outside subtree keeps weightSum == 0, while the other one changes
	// depending on the weightSum's computed previously.
	private void exchangeEdges(Edge aLeftEdge, Edge aRightEdge) {
		Edge currentEdge, prevEdge;
		Node2 from, to;
		int currentIndex, prevIndex, rightIndex;
		int oldLeftCutV;
		leftPath.clear();
		boolean dir;

		prevEdge = aRightEdge;
		prevIndex = aRightEdge.index();
		oldLeftCutV = cutValue[aLeftEdge.index()];

		Node2 rightHead = aRightEdge.source();
		Node2 rightTail = aRightEdge.target();

		// rightHead is the source and rightTail the target of the entering edge; 'from' becomes
		// its end below the leaving edge, so the path climbs through the leaving edge.
		if (isOutsideSubtree(aLeftEdge, rightTail)) {
			rightIndex = rightHead.index();
			from = rightHead;
			// The entering edge closes the cycle from 'to' back to 'from' and is marked when that
			// runs against it.
			direction[prevIndex] = true;
			to = collectPath(rightHead, rightTail, leftPath, direction);
		} else {
			rightIndex = rightTail.index();
			from = rightTail;
			direction[prevIndex] = false;
			to = collectPath(rightTail, rightHead, leftPath, direction);
		}
		dir = direction[aLeftEdge.index()];
		// reset parents, swap roots in treeParent
		boolean inSubTree = true;
		// Only cut values on the cycle change: edges oriented like the leaving edge lose its old
		// cut value, the others gain it.
		for (int i = 0; i < leftPath.size(); i++) {

			currentEdge = (Edge) leftPath.get(i);
			currentIndex = currentEdge.index();
			if (direction[currentIndex] == dir)
				cutValue[currentIndex] -= oldLeftCutV;
			else
				cutValue[currentIndex] += oldLeftCutV;
			// Up to the leaving edge each path edge swaps parent and child: the former child takes
			// prevEdge as its parent edge, and the list cell moves into the former child's
			// children.
			if (inSubTree) {
				treeParent[rightIndex] = prevEdge;
				int parentIndex = rightIndex;
				from = currentEdge.opposite(from);
				rightIndex = from.index();
				EdgeNode currentENInTree = edgeNodes[currentIndex];
				children[rightIndex].removeNode(currentENInTree);

				// The leaving edge is removed from its parent's children and never added again.
				if (currentEdge != aLeftEdge) {
					children[parentIndex].addLast(currentENInTree);
					currentENInTree.value = rightIndex;
					prevEdge = currentEdge;
				} else
					inSubTree = false;
			}
		}

		// The entering edge gets the negated old value when it runs like the leaving edge, so -3
		// becomes 3.
		if (direction[aLeftEdge.index()] == direction[aRightEdge
				.index()])
			cutValue[aRightEdge.index()] = -oldLeftCutV;
		else
			cutValue[aRightEdge.index()] = oldLeftCutV;

		inTree[aLeftEdge.index()] = false;
		inTree[aRightEdge.index()] = true;

		treeEdges.removeNode(treeEdgeNodes[aLeftEdge.index()]);
		treeEdges.addLast(treeEdgeNodes[aRightEdge.index()]);

		// Renumber from the top of the cycle, reusing its entry number and depth; its subtree
		// keeps the same nodes, so the numbers stay inside its old range.
		int fromIndex = to.index();
		EdgeNode currentEN = edgeNodes[aRightEdge.index()];
		// The numbering is still the old one here, so this test agrees with the one above; the end
		// outside the cut-off subtree becomes the parent.
		if (isOutsideSubtree(aLeftEdge, rightHead)) {
			currentEN.value = rightTail.index();
			children[rightHead.index()].addLast(currentEN);
			searchTree(to, rightTail, entryOrder[fromIndex],
					depth[fromIndex]);
		} else {
			currentEN.value = rightHead.index();
			children[rightTail.index()].addLast(currentEN);
			searchTree(to, rightHead, entryOrder[fromIndex],
					depth[fromIndex]);
		}
	}

	/**
	 * Among edges crossing the cut opposite to the leaving edge, picks the least slack. Edges are
	 * scanned downward and only a strictly smaller slack wins, so ties go to the highest index.
	 */
	private Edge findReplacementEdge(Edge aLeftEdge) {
		int fromIndex = -1;
		int min = Integer.MAX_VALUE, slack;
		Node2 from = aLeftEdge.target();
		Node2 to = aLeftEdge.source();
		int depIndex = from.index();
		int max, min2;
		// [min2, max] is the post-number range of the subtree below the leaving edge.
		if (postOrder[to.index()] > postOrder[from.index()]) {
			max = postOrder[from.index()];
			min2 = entryOrder[from.index()];
		} else {
			max = postOrder[to.index()];
			min2 = entryOrder[to.index()];
		}
		int m = postOrder[depIndex];
		// among the candidate edges, pick the one with the smallest slack
		for (int i = edgeCount - 1; i >= 0; i--) {
			int tail = tailIndex[i];
			int head = headIndex[i];
			int l = postOrder[tail];
			int r = postOrder[head];
			// The first two tests keep edges with exactly one end in range; the last two need
			// exactly one of the leaving edge's target and this edge's head in range, which picks
			// the opposite direction and excludes every tree edge.
			if ((min2 > l || min2 > r || max < l || max < r)
					&& (min2 <= l && max >= l || min2 <= r && max >= r)
					&& (min2 > m || min2 > r || max < m || max < r)
					&& (min2 <= m && max >= m || min2 <= r && max >= r)) {
				slack = rank[head] - rank[tail] - minLen[i];
				if (min > slack) {
					min = slack;
					fromIndex = i;
				}
			}
		}
		return edgeArray[fromIndex];
	}

	/**
	 * nodeCount steps cover all nodeCount - 1 tree edges, so null means no cut value is negative.
	 */
	private Edge nextNegativeEdge() {
		int count = 0;
		Edge currentEdge;
		while (count++ < nodeCount) {
			if (cursor == null)
				cursor = treeEdges.head;
			currentEdge = cursor.edge;
			int currentIndex = cursor.index;
			// Advanced before returning, so the next call starts past the edge that leaves the
			// tree.
			cursor = cursor.next;
			if (cutValue[currentIndex] < 0)
				return currentEdge;
		}
		return null;
	}

	/**
	 * Shifts ranks so the smallest is 0 and returns the span: ranks -2..3 become 0..5 and the
	 * result is 6.
	 */
	private int normalizeRanks() {
		int min = Integer.MAX_VALUE;
		int max = -Integer.MAX_VALUE;
		for (int i = 0; i < rank.length; i++) {
			int x = rank[i];
			if (x < min)
				min = x;
			if (x > max)
				max = x;
		}
		if (min != 0) {
			for (int i = 0; i < rank.length; i++)
				rank[i] -= min;
			max -= min;
		}
		return max + 1;
	}

	// debug method
	private void checkConsistency() {
		ElementList queue = new ElementList();
		queue.add(root);
		boolean consistent = true;
		boolean[] mark = new boolean[nodeCount];
		EdgeNode currentEn;
		Node2 w;
		Edge treeE;
		while (!queue.isEmpty()) {
			Node2 vertex = queue.popNode();
			mark[vertex.index()] = true;
			for (currentEn = children[vertex.index()].head; currentEn != null; currentEn = currentEn.next) {
				// for each child
				Edge e = edgeArray[currentEn.index];
				w = e.opposite(vertex);
				queue.pushNode(w);
				treeE = treeParent[w.index()];
				if (treeE != e) {
					consistent = false;
					System.out.println("Parent inconsistent");
				}
				if (!inTree[currentEn.index]) {
					consistent = false;
					System.out.println("treeEdge mark inconsistent");
				}
				if (mark[w.index()]) {
					consistent = false;
					System.out.println("Loop !");
				}
				if (rank[e.target().index()]
						- rank[e.source().index()]
						- minLen[e.index()] != 0) {
					consistent = false;
					System.out.println("Slack int Tree != 0");
				}
			}
		}
		EdgeIterator edgeCursor = graph.edges();
		while (edgeCursor.isValid()) {
			Edge e = edgeCursor.getEdge();
			// in tree have already been checked
			if (rank[e.target().index()]
					- rank[e.source().index()]
					- minLen[e.index()] < 0) {
				consistent = false;
				System.out.println("Slack < 0");
			}
			edgeCursor.next();
		}
		for (int i = 0; i < nodeCount; i++)
			if (!mark[i]) {
				consistent = false;
				System.out.println("Node not visited !");
			}
		System.out.println("Conistent:" + consistent);
	}

}
