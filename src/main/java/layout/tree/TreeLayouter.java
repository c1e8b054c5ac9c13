package layout.tree;

import app.graph.ArgumentException;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Edge;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.NodeCursor;
import app.graph.ValueGetter;
import app.layout4.Algorithm;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.LayoutUtil;
import graph.analysis.Shapes;

/**
 * Arranges a tree. The children of a vertical node are placed in a row
 * below the node, the children of a horizontal node in a column to the
 * right of the node.
 */
public class TreeLayouter extends Algorithm {

	/**
	 * Specifies the node type, which is either horizontalMarker or verticalMarker
	 */
	public static final Object typeKey = new Object();
	
	public static final Object verticalMarker = new Object(); 
	public static final Object horizontalMarker = new Object(); 
	
	private MapAccessor nodeInfos;
	private DirectedTree tree;
	protected GraphAdapter graph;
	private double siblingSpacing = 10.0d;
	private double levelSpacing = 10.0d;
	
	/**
	 * Sets the siblingSpacing.
	 */
	public void setSiblingSpacing(double siblingSpacing){
		this.siblingSpacing = siblingSpacing;
	}
			
	/**
	 * Returns the siblingSpacing.
	 * @return double
	 */
	public double getSiblingSpacing(){
		return siblingSpacing;
	}

	/** 
	 * Sets the levelSpacing.
	 */
	public void setLevelSpacing(double levelSpacing){
		this.levelSpacing = levelSpacing;
	}
	
	/**
	 * Returns the levelSpacing.
	 * @return double
	 */
	public double getLevelSpacing(){
		return levelSpacing;
	}
	
	/**
	 * Arranges a tree.
	 */
	public void layoutGraph(GraphAdapter graph) {

		if (!Shapes.isTree(graph))
			throw new ArgumentException("Graph is not a tree");
		
		LayoutUtil.resetEdges(graph);

		this.graph = graph;
		
		// collect the self-loops
		EdgeList selfLoops = Shapes.extractSelfLoops(graph);
		
		// The tree is built after the self-loops are pulled out, so a loop never counts as a child
		// edge.
		tree = new DirectedTree(graph);
		
		// determine position of children and remember them
		Node2 root = tree.root();

		// The node map lives only for this run; measurement must finish for the whole tree before
		// placement reads it.
		nodeInfos = graph.createNodeMap();
		// Measuring runs first because placing a child needs the extent of every earlier sibling's
		// subtree.
		measureChildren(root);
		placeChildren(root);
		graph.disposeNodeMap(nodeInfos);
		// reset the paths of the self-loops
		while(!selfLoops.isEmpty()){
			Edge e = selfLoops.popEdge();
			LayoutUtil.resetPath(graph, e);
		}
	}
	
	public boolean acceptsGraph(GraphAdapter graph){
		return Shapes.isTree(graph);
	}
	
	/**
	 * Returns <code>true</code> if node is horizontal.
	 * Subclasses may override this method
	 * to use a different marker for horizontal nodes.
	 */
	protected boolean isHorizontal(Node2 node){
		// Without a type map every node counts as vertical and none as horizontal.
		ValueGetter vg = graph.getData(typeKey);
		if(vg == null)
			return false;
		return vg.getObject(node) == horizontalMarker;
	}

	/**
	 * Returns <code>true</code> if node is vertical.
	 * Subclasses may override this method
	 * to use a different marker for vertical nodes.
	 */
	protected boolean isVertical(Node2 node){
		ValueGetter vg = graph.getData(typeKey);
		if(vg == null)
			return true;
		return vg.getObject(node) == verticalMarker;
	}

	
	/**
	 * A node that is neither horizontal nor vertical keeps its children where they are, and its
	 * subtree is not visited.
	 */
	void placeChildren(Node2 node) {
		if(isHorizontal(node))
			placeHorizontalChildren(node);
		else if(isVertical(node))
			placeVerticalChildren(node);
	}

	void measureChildren(Node2 node){

		if(isHorizontal(node))
			measureHorizontal(node);
		else if(isVertical(node))
			measureVertical(node);

	}
	
	/**
	 * Breadth grows by each child's breadth plus siblingSpacing, and depth by levelSpacing plus
	 * the deepest child. Example: node 30x20 with children of breadth 40 and 50, spacing 10:
	 * breadth 30+(40+10)+(50+10)=140.
	 */
	void measureVertical(Node2 node){
		SubtreeExtent subtreeExtent = new SubtreeExtent(this);

		// extent of the node itself
		subtreeExtent.breadth = graph.getNodeWidth(node);
		subtreeExtent.depth = graph.getNodeHeight(node);
		nodeInfos.setObject(node, subtreeExtent);

		// inner node?
		if(!tree.isLeaf(node))
		{
			double maxChildRadius = 0.0d;
			double y = 0.0d;
						
			// iterate through children
			NodeCursor c = node.children();
			while(c.valid())
			{
				Node2 child = c.node();
				measureChildren(child);

				SubtreeExtent childSubtreeExtent = (SubtreeExtent)nodeInfos.getObject(child);
				maxChildRadius = Math.max(maxChildRadius, childSubtreeExtent.depth);
				y += childSubtreeExtent.breadth + siblingSpacing;
				
				c.next();
			}
			// The spacing after the last child is kept in the breadth, so every inner subtree
			// reserves one extra siblingSpacing.
			subtreeExtent.depth = subtreeExtent.depth + levelSpacing + maxChildRadius;
			subtreeExtent.breadth += y;
		}
	}

	/**
	 * Mirror of measureVertical with breadth and depth swapped: children stack as a column, each
	 * adding depth plus levelSpacing.
	 */
	void measureHorizontal(Node2 node){
		SubtreeExtent subtreeExtent = new SubtreeExtent(this);

		// extent of the node itself
		subtreeExtent.breadth = graph.getNodeWidth(node);
		subtreeExtent.depth = graph.getNodeHeight(node);
		nodeInfos.setObject(node, subtreeExtent);

		// inner node?
		if(!tree.isLeaf(node))
		{
			double maxChildRadius = 0.0d;
			double y = 0.0d;
						
			// iterate through children
			NodeCursor c = node.children();
			while(c.valid())
			{
				Node2 child = c.node();
				measureChildren(child);

				SubtreeExtent childSubtreeExtent = (SubtreeExtent)nodeInfos.getObject(child);
				maxChildRadius = Math.max(maxChildRadius, childSubtreeExtent.breadth);
				y += childSubtreeExtent.depth + levelSpacing;
				
				c.next();
			}
			subtreeExtent.breadth = subtreeExtent.breadth + siblingSpacing + maxChildRadius;
			subtreeExtent.depth += y;
		}
	}
	
	
	/**
	 * Children start one siblingSpacing right of the node and one levelSpacing below it, then go
	 * down one child subtree depth plus levelSpacing at a time.
	 */
	void placeHorizontalChildren(Node2 node){
		SubtreeExtent subtreeExtent = (SubtreeExtent)nodeInfos.getObject(node);
		
		double x, y;
		y = graph.getNodeY(node) + graph.getNodeHeight(node) + levelSpacing;
		x = graph.getNodeX(node) + graph.getNodeWidth(node) + siblingSpacing;

		// iterate through children and place them
		EdgeIterator edges = node.outEdges();
		while(edges.valid()) {
			Edge edge = edges.edge();
			Node2 child = edge.target();
			SubtreeExtent childInfo = (SubtreeExtent) nodeInfos.getObject(child);
 			
			graph.setNodeLocation(child, x, y);
			y += childInfo.depth + levelSpacing;
			
			// place children of the child itself
			placeChildren(child);
			EdgePath spctm = graph.layoutOf(edge);
			spctm.clearPoints();
			// One bend below the parent's center, level with the child's center, gives an elbow
			// route.
			spctm.addPoint(graph.getNodeCenterX(node), graph.getNodeCenterY(child));
			edges.next();
		}
	}
	
	/**
	 * Here x holds a vertical position and y a horizontal one; setNodeLocation takes them as (y,
	 * x), so children go in a row below the node.
	 */
	void placeVerticalChildren(Node2 node) {
		SubtreeExtent subtreeExtent = (SubtreeExtent)nodeInfos.getObject(node);
		
		double x, y;
		x = graph.getNodeY(node) + graph.getNodeHeight(node) + levelSpacing;
		y = graph.getNodeX(node) + graph.getNodeWidth(node) + siblingSpacing;

		// iterate through children and place them
		EdgeIterator edges = node.outEdges();
		while(edges.valid()) {
			Edge edge = edges.edge();
			Node2 child = edge.target();
			SubtreeExtent childInfo = (SubtreeExtent) nodeInfos.getObject(child);
 			
			graph.setNodeLocation(child, y, x);
			y += childInfo.breadth + siblingSpacing;
			
			// place children of the child itself
			placeChildren(child);
			EdgePath spctm = graph.layoutOf(edge);
			spctm.clearPoints();
			// The bend sits above the child's center at the parent's center height.
			spctm.addPoint(graph.getNodeCenterX(child), graph.getNodeCenterY(node));
			edges.next();
		}
	}
	
}
