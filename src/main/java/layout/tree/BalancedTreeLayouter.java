package layout.tree;

import java.util.Comparator;
import java.util.Vector;

import geometry.Path2;
import geometry.Point2;
import app.graph.ArgumentException;
import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.LinkedCollection;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.NodeCursor;
import app.layout4.Algorithm;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.LayoutUtil;
import graph.analysis.Shapes;

/**
 * Arranges all nodes of a tree in levels with the same y-coordinate.
 */
public class BalancedTreeLayouter extends Algorithm {
  
  /**
   * Constant false, so any code under it is left out.
   */
  private final static boolean DEBUG = false;
  
	private DirectedTree tree;
	private GraphAdapter graph;

	/** The graph of the run under way. */
	GraphAdapter getGraph() {
		return graph;
	}
	
	private double subtreeSeparation = 20.0d;
	private double levelSeparation = 40.0d;
	private Comparator comparator = new NodeComparator();
	private MapAccessor offsets; 
	
	private int edgeRouting = ROUTING_DIRECT;
	private int childAlignment = ALIGN_NONE;
	
	public static final int ALIGN_NONE = 0;
	public static final int ALIGN_FLUSH = 1;
	public static final int ALIGN_CENTERED = 2;
	
	public static final int ROUTING_DIRECT = 0;
	public static final int ROUTING_BENDS = 1;
	
	/**
	 * Sets a Comparator that will be used for sorting the children of each node. 
 	* @see #getComparator()
	 */
	public void setComparator(Comparator c){
		comparator = c;
	}
	
	/**
	 * Returns the Comparator that is used for sorting the children of each node.
	 * @see #setComparator(Comparator)
	 */
	public Comparator getComparator(){
		return comparator;
	}
	
	/**
	 * @see #getChildAlignment() 
	 */
	public void setChildAlignment(int alignment){
		childAlignment = alignment;
	}
	
	/**
	 * Defines where the edges connect to the nodes.
	 * @see #ALIGN_NONE
	 * @see #ALIGN_FLUSH
	 * @see #ALIGN_CENTERED
	 * @see #setChildAlignment(int)
	 */
	public int getChildAlignment(){
		return childAlignment;
	}
	
	/**
	 * Sets  the edge routing style.
	 * @see #getEdgeRouting()
	 */
	public void setEdgeRouting(int value){
		edgeRouting = value;
	}
	
	/**
	 * Returns the edge routing style.
	 * Two edge routing styles are supported:
	 * <ul>
	 * <li>ROUTING_DIRECT: Edges get no bends.
	 * <li>ROUTING_BENDS: The outgoing edges of nodes with more than one
	 * 		child get two bends between the levels.
	 * </ul>
	 * @see #ROUTING_DIRECT
	 * @see #ROUTING_BENDS
	 * @see #setEdgeRouting(int)
	 */
	public int getEdgeRouting(){
		return edgeRouting;
	}
	
	/**
	 * Sets the minimal distance between adjacent subtrees.
	 * @see #getSubtreeSeparation()
	 */
	public void setSubtreeSeparation(double value){
		subtreeSeparation = value;
	}
	
	/**
	 * Returns the minimal distance between adjacent subtrees.
	 * @see #setSubtreeSeparation(double)
	 */
	public double getSubtreeSeparation(){
		return subtreeSeparation;
	}
	
	/**
	 * Sets the distance between adjacent levels.
	 * @see #getLevelSeparation()
	 */
	public void setLevelSeparation(double value){
		levelSeparation = value;
	}
	
	/**
	 * Returns the distance between adjacent levels.
	 * @see #setLevelSeparation(double)
	 */
	public double getLevelSeparation(){
		return levelSeparation;
	}
	
	/**
	 * Overwrites {@link Algorithm#canArrangeCore(GraphAdapter)} to
	 * return <code>true</code> iff the specified graph is a tree.
	 */
	public boolean acceptsGraph(GraphAdapter graph){
		return Shapes.isTree(graph);
	}
	
	/**
	 * Arranges a tree.
	 */
	public void layoutGraph(GraphAdapter graph) {
		if (!acceptsGraph(graph))
			throw new ArgumentException("Graph is not a tree");
		
		// collect the self-loops
		EdgeList selfLoops = Shapes.extractSelfLoops(graph);

		this.graph = graph;
		
		tree = new DirectedTree(graph);

		LayoutUtil.resetEdges(graph);
				
		offsets = graph.createNodeMap();
		// An empty graph has no root, so all contour work is skipped.
		if(!graph.isEmpty()){		    
		  sortChildren();
			computeContours(tree.root());
			placeRoot(tree);
			assignPositions(tree);		    
		}
		
		// reset and reverse the self-loops
		while(!selfLoops.isEmpty()){
			Edge e = selfLoops.popEdge();
			LayoutUtil.resetPath(graph, e);
			// Self-loops are reversed when put back, unlike in TreeLayouter.
			graph.reverseEdge(e);
		}


	}
	
	private void sortChildren(){
		if(comparator != null){
			NodeCursor nc = graph.nodes();			
			while( nc.valid() ){
				Node2 n = nc.node();
				n.sortOutEdges(comparator);
				nc.next();
			}
		}
	}

	/**
	 * Stores in bounds the tallest node height per depth; bounds needs one slot per level.
	 */
	private void computeLevelWidths(double[] bounds, int level, Node2 node){
		bounds[level] = Math.max(bounds[level], graph.getNodeHeight(node));
		NodeCursor adjacentNodes = node.children();
		while(adjacentNodes.valid()){
			computeLevelWidths(bounds, level+1, adjacentNodes.node());
			adjacentNodes.next();
		}		
	}
	
	private void assignPositions(DirectedTree tree){

		LinkedCollection[] levels = collectLevels(tree);
		
		double[] widths = new double[levels.length];
		for(int i = 0; i < levels.length; i++){
			LinkedCollection level = levels[i];
			double maxWidth = 0.0d;
			Cursor2 nc = level.cursor();
			while( nc.valid() ){
				Node2 node = (Node2)nc.current();
				maxWidth = Math.max( maxWidth, graph.getNodeHeight(node) );
				nc.next();
			}
			widths[i] = maxWidth;
		}
		
		
		// Starting at -levelSeparation lets the first pass add the gap without placing level 0 one
		// gap down. Example: heights 20 and 30, gap 40: bottoms at 20 and 90, centers 10 and 75.
		double y = -levelSeparation;
		for(int i = 0; i < levels.length; i++){
			y = y + levelSeparation + widths[i];
			
			LinkedCollection level = levels[i];
			Cursor2 nc = level.cursor();
			while( nc.valid() ){
				Node2 node = (Node2)nc.current();
				graph.setNodeCenter(node, graph.getNodeCenterX(node), y - widths[i] / 2.0d);				
				nc.next();
			}
		}

		
		if(childAlignment == ALIGN_FLUSH){
			EdgeIterator ec = graph.edges();
			while(ec.valid()){
				Edge e = ec.edge();
				
				NodeLayout lg1 = graph.getNodeLayout(e.source());
				// Each end uses the height of its own node.
				graph.setSourcePointRel(e, new Point2(0.0d,lg1.getHeight()/2.0d));
				NodeLayout lg2 = graph.getNodeLayout(e.target());
				graph.setTargetPointRel(e, new Point2(0.0d,-lg2.getHeight()/2.0d));
				
				ec.next();
			}			
		}else if(childAlignment == ALIGN_CENTERED){
			NodeCursor nc = graph.nodes();			
			while(nc.valid()){
				Node2 node = nc.node();
				
				if(node.outDegree() > 0){
					
					// The node's width is split into equal slots, one per child edge, and each
					// edge leaves from the middle of its slot. Example: width 90, three edges: x
					// at -30, 0, 30.
					double xSpace = graph.getNodeWidth(node) / node.outDegree();					
					
					double x = -graph.getNodeWidth(node) / 2.0d + xSpace / 2.0d;
					Edge e = node.firstOutEdge();					
					while(e != null){
						
						graph.setSourcePointRel(e, new Point2(x, graph.getNodeHeight(node) / 2.0d));
						graph.setTargetPointRel(e, new Point2(0.0d,-graph.getNodeHeight(node) / 2.0d));
						x += xSpace;
						e = e.nextOutEdge();
					}
				}
				
				nc.next();
			}
		}
		
		if(edgeRouting == ROUTING_BENDS){
			double y1 = 0.0d;
			y1 += widths[0];
			for(int i = 0; i < levels.length - 1; i++){
				LinkedCollection level = levels[i];

				double y2 = y1 + levelSeparation;	
				Cursor2 nc = level.cursor();
				while( nc.valid() ){
					Node2 node = (Node2)nc.current();
				
					// Only nodes with two or more children get bends; a single child stays
					// straight.
					if(node.outDegree() > 1){
						EdgeIterator ec = node.outEdges();
						while( ec.valid() ){
							Vector points = graph.getPath(ec.edge()).toVector();
							
							// Both bends share one height, levelSeparation/2.5 above the next
							// level's top, making a horizontal bus.
							points.add(new Point2(graph.getSourcePointAbs(ec.edge()).getX(), y2 - levelSeparation / 2.5d));
							points.add(new Point2(graph.getTargetPointAbs(ec.edge()).getX(), y2 - levelSeparation / 2.5d));
							
							graph.setPath(ec.edge(), new Path2(points));
							
							ec.next();
						}
					}
					
					nc.next();				
				}
				y1 = y2 + widths[i+1];				
			}				
		}
	}

	private LinkedCollection[] collectLevels(DirectedTree tree){

		LinkedCollection[] result = new LinkedCollection[tree.levelCount()];
		
		for(int i = 0; i < result.length; i++)
			result[i] = new LinkedCollection();
		
		tree.root();
			
		collectLevel(tree.root(), 0, result);
		
		return result;
		
	}
	
	private void collectLevel(Node2 node, int level, LinkedCollection[] levels){

			levels[level].addLast(node);
					
		NodeCursor nc = node.children();
		while(nc.valid()){
			collectLevel(nc.node(), level+1, levels);
			nc.next();
		}
		
	}

	private void placeRoot(DirectedTree tree){
		Node2 n = tree.root();
		graph.setNodeCenter(n, 0.0d, graph.getNodeCenterY(n));
		
		positionChildren(n);
	}
	
	private void positionChildren(Node2 node){
		// iterate through children and place them
		NodeCursor adjacentNodes = node.children();
		while(adjacentNodes.valid()) {
			Node2 child = adjacentNodes.node();
			BalancedNodeInfo info = (BalancedNodeInfo) offsets.getObject(child);
 				
			graph.setNodeCenter(child, graph.getNodeCenterX(node)+info.shift, graph.getNodeCenterY(child));
				
			// place children of the child itself
			positionChildren(child);

			adjacentNodes.next();
		}
		
	}
	
	/**
	 * Builds left and right contours bottom-up. Each list holds one entry per depth; an offset is
	 * relative to the entry above.
	 */
	private void computeContours(Node2 node){
		// leaf nodes?
		if(tree.isLeaf(node))
		{
			BalancedNodeInfo info = new BalancedNodeInfo(this, node);
			offsets.setObject(node, info);
			return;
		}
		
		Object spacing = null;
		NodeCursor adjacentNodes = node.children();
		
		Node2 firstChild = adjacentNodes.node();
		adjacentNodes.next();
		computeContours(firstChild);
		BalancedNodeInfo childInfo = (BalancedNodeInfo) offsets.getObject(firstChild);
		
		BalancedNodeInfo actInfo = new BalancedNodeInfo(this, childInfo.leftContour, childInfo.rightContour, 0.0d);
		if(!adjacentNodes.valid()){
			// One Child only
			actInfo.leftContour.addFirst(new ContourEntry(this, graph.getNodeWidth(node) / 2.0d, 0.0d));
			actInfo.rightContour.addFirst(new ContourEntry(this, graph.getNodeWidth(node) / 2.0d, 0.0d));
			
			offsets.setObject(node, actInfo);
			return;
		}

		// iterate through children and place them
		while(adjacentNodes.valid()) {
			Node2 child = adjacentNodes.node();
			adjacentNodes.next();
				
			computeContours(child);

			
			childInfo = (BalancedNodeInfo) offsets.getObject(child);
			
			Cursor2 ac1 = actInfo.rightContour.cursor();
			Cursor2 ac2 = childInfo.leftContour.cursor();
			// Starts huge so the first overlapping level sets the real value.
			double minOffset = Integer.MAX_VALUE;			
			
			double actPos1 = 0;
			double actPos2 = 0;
			// Only the depths both contours reach are compared; deeper levels of the longer one
			// cannot collide here.
			while(ac1.valid() && ac2.valid()){
				ContourEntry ce1 = (ContourEntry)ac1.current();
				ac1.next();
				ContourEntry ce2 = (ContourEntry)ac2.current();
				ac2.next();
				
				actPos1 += ce1.offset;
				actPos2 += ce2.offset;
				
				minOffset = Math.min(minOffset, actPos2 - actPos1 - ce1.halfWidth - ce2.halfWidth);
			}
			
			// shift the child so that the contours keep the subtree separation
			childInfo.shift = subtreeSeparation - minOffset; 
			double shiftedPos2 = actPos2 + childInfo.shift;

			ContourEntry firstEntry = (ContourEntry)childInfo.rightContour.first();
			firstEntry.offset = childInfo.shift;
			
			// When the child goes deeper, its lower left contour is joined to the parent's left
			// contour, with the first joined offset shifted to meet the current left path.
			if(!ac1.valid() && ac2.valid()){
				double accWidth = shiftedPos2 - sumOffsets(actInfo.leftContour);
				while(ac2.valid()){
					ContourEntry ce2 = (ContourEntry)ac2.current();
					ac2.next();
					
					actInfo.leftContour.addLast(new ContourEntry(this, ce2.halfWidth, ce2.offset + accWidth));
					accWidth = 0.0d;
				}
			}else if(!ac2.valid() && ac1.valid()){
				double accWidth = actPos1 - sumOffsets(childInfo.rightContour);
								
				while(ac1.valid()){
					ContourEntry ce1 = (ContourEntry)ac1.current();
					ac1.next();
					
					childInfo.rightContour.addLast(new ContourEntry(this, ce1.halfWidth, ce1.offset + accWidth));
					accWidth = 0.0d;
				}
			}
			
			actInfo.rightContour = childInfo.rightContour;
		}
		
		offsets.setObject(node, actInfo);
		
		// center the children below the node
		double offset = -childInfo.shift / 2.0d;
		adjacentNodes = node.children();
		while(adjacentNodes.valid()){
			Node2 child = adjacentNodes.node();
			adjacentNodes.next();
			
			BalancedNodeInfo info = (BalancedNodeInfo) offsets.getObject(child);
			
			info.shift += offset;
			
			((ContourEntry)info.rightContour.first()).offset += offset;
			((ContourEntry)info.leftContour.first()).offset += offset;
		}

		
		// The node's own width enters as depth 0 after centering, with zero offset.
		actInfo.leftContour.addFirst(new ContourEntry(this, graph.getNodeWidth(node) / 2.0d, 0.0d));
		actInfo.rightContour.addFirst(new ContourEntry(this, graph.getNodeWidth(node) / 2.0d, 0.0d));		
	}
	
	private double sumOffsets(LinkedCollection l){
		double result = 0;
		Cursor2 c = l.cursor();
		while(c.valid()){
			result += ((ContourEntry)c.current()).offset;
			c.next();
		}
		return result;
	}
	
}
