package app.layout4;

import app.graph.*;
import app2.logical.GraphChecks;
import app.graphkeys.LayoutKeys;
import app.util.Bootstrap;
import geometry.BoundingRect;
import geometry.Path2;
import geometry.Point2;
import graph.analysis.GraphPartitions;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Decorator for layouters that handle each connected component of 
 * an input graph individually.
 * <br/>
 * Each connected component is treated as follows:
 * <ul>
 *   <li> Hide all nodes and edges </li>
 *   <li> Show all items of this component </li>
 *   <li> Run the decorated layouter </li>
 *   <li> Hide all items of this component.</li>
 * </ul>
 * Once all components are laid out, all items are shown and the components are
 * moved so that they do not overlap.
 */
public class ConnectedComponentLayouter extends LayouterDecorator {
	
	/**
	 * Only the ratio width / height is used, as the aspect ratio handed to the component
	 * arrangement in run().
	 */
	private double width;
	private double height;

	/**
	 * Zero or less means no grid: frames are bounds plus margin and offsets are not snapped. The
	 * default is 0.
	 */
	private double gridSize;
	private double margin = 45;	
	
  private boolean layoutEnabled = true;

	/**
	 * Creates a new layout wrapper for a given layouter.
	 */
	public ConnectedComponentLayouter(Layouter layouter) {
		this();
		setLayouter(layouter);
	}

	/**
	 * Creates a new layout wrapper with an empty internal layouter.
	 * @see #setLayouter(Layouter)
	 */
	public ConnectedComponentLayouter() {
		setSize(400,400);
	}

	/**
	 * Sets the size of the area that determines the aspect ratio to use during layout arrangement.
	 */
	public void setSize(double w, double h) {
		width  = w;
		height = h;
	}

	/**
	 * Checks for each connected component whether the decorated layouter can handle it.
	 */
	public boolean canRun(GraphAdapter graph) {
		// Without a decorated layouter any graph is accepted.
		if (getLayouter() != null) {
			boolean canLayout = true;

			// Temporary per-node component index; released before returning.
			MapAccessor componentMap = graph.newAccessor();
			int count = GraphPartitions.labelComponents(graph, componentMap);
			
			ElementList[] components = new ElementList[count];
			EdgeList[] edgeComponents = new EdgeList[count];
			
			for (int i = 0; i < count; i++) {
				components[i] = new ElementList();
				edgeComponents[i] = new EdgeList();
			}
			
			// save all edges, hide them
			EdgeIterator eit = graph.edges();
			while (eit.hasCurrent()) {
				Edge edge = eit.current(); 
				edgeComponents[componentMap.getInt(edge.source())].add(edge);
				graph.hideEdge(edge);
				eit.advance();
			}
			
			// save all nodes, hide them
			ElementCursor ec = graph.nodes();
			while (ec.hasCurrent()) {
				Node2 node = ec.getElement(); 
				components[componentMap.getInt(node)].add(node);
				graph.hideNode(ec.getElement());
				ec.advance();
			}
			
			// now make components visible, one by one, both nodes and edges
			for (int i = 0; i < count; i++) {
				ElementCursor ol = components[i].newCursor();
				while (ol.hasCurrent()) {
				  graph.showNode( ol.getElement() );		
				  ol.advance();
				}
				EdgeIterator oe = edgeComponents[i].edgeIterator();
				while (oe.hasCurrent()) {
					graph.showEdge(oe.current());		
					oe.advance();
				}
	
				canLayout = canDecorate(graph);
				
				oe = edgeComponents[i].edgeIterator();
				while (oe.hasCurrent()) {
					graph.hideEdge(oe.current());		
					oe.advance();
				}
				ol = components[i].newCursor();
				while (ol.hasCurrent()) {
				  graph.hideNode( ol.getElement() );		
				  ol.advance();
				}
				
				// Stop at the first component that cannot be laid out; the restore loops below
				// still run, so the graph is fully visible on return.
				if (!canLayout)
				  break;
			}

			// All nodes are restored before any edge, so both endpoints of every edge are visible
			// again when it is shown.
			for (int i = 0; i < count; i++) {
				ElementCursor ol = components[i].newCursor();
				while (ol.hasCurrent()) {
				  graph.showNode( ol.getElement() );		
				  ol.advance();
				}
			}
			for (int i = 0; i < count; i++) {
				EdgeIterator oe = edgeComponents[i].edgeIterator();
				while (oe.hasCurrent()) {
					graph.showEdge(oe.current());		
					oe.advance();
				}
			}
			graph.removeAccessor(componentMap);
			return canLayout;
		}
		return true;
	}
	

	/**
	 * Labels every node with a component index and returns the number of components. Partner edges
	 * are temporary, so the graph has the same edges afterwards.
	 */
	protected int assignComponents(GraphAdapter graph, MapAccessor componentMap) {
		// if enabled, nodes linked by a partner key are treated
		// as connected when determining the components
		if (getLayoutEnabled() && GraphChecks.isSupported(graph)) {
			
			// get the keys used for the association of logical nodes and
			// graph nodes
	    ValueGetter nodeKeys = graph.getValueGetter(LayoutKeys.nodeKey);
	    ValueGetter partnerKeys = graph.getValueGetter(LayoutKeys.partnerKey);
	    
	    // build a mapping from key values to map nodes
	    Map map = new HashMap();
	    ElementCursor nodes = graph.nodes();
	    while (nodes.hasCurrent()) {
	    	// If two nodes share a node key, the later one in iteration order replaces the
	    	// earlier.
	    	map.put(nodeKeys.getObject(nodes.getElement()), nodes.getElement() );
	    	nodes.advance();
	    }
	            
	    // build a list of partner edges by looking up the partner
	    // reference for each node
	    EdgeList partnerEdges = new EdgeList();
	    nodes = graph.nodes();
	    while (nodes.hasCurrent()) {
	    	Node2 node = nodes.getElement();
	    	Object partnerKey = partnerKeys.getObject(node);
	    	// Nodes without a partner key, or whose key matches no node, get no partner edge.
	    	if (partnerKey != null) {
	        Node2 partner = (Node2) map.get(partnerKey);
	        if (partner != null) {
	      	  partnerEdges.append( graph.createEdge(node, partner));
	        }
	      }
	    	nodes.advance();
	    }
	    
	    // find out what are the components
	    int count = GraphPartitions.labelComponents(graph, componentMap);
	    
	    // remove all partner edges
	    while (partnerEdges.size() > 0) {
	    	// Must happen before returning: run() buckets every edge of the graph right after this
	    	// call and would otherwise collect these edges too.
	    	graph.deleteEdge(partnerEdges.removeFirst());
	    }
	    
	    return count;
		}

		return GraphPartitions.labelComponents(graph, componentMap);
	}


	/**
	 * Lays out each connected component with the decorated layouter and arranges the components.
	 */
	public void run(GraphAdapter graph) {
	  Bootstrap.log(this,"Do the component layout ..");

		Bootstrap.log(this,"-> Calculate the connected components..");
		Bootstrap.log(this,"--> Number of nodes " + graph.nodeCount());
	  Bootstrap.log(this,"--> Number of edges " + graph.edgeCount());

		// Returning here, before the accessor is created, leaves nothing to release.
		if ( graph.isEmpty() ) return; //empty graph needs no layout
    		
		MapAccessor componentMap = graph.newAccessor();
				
		int componentCount = assignComponents(graph, componentMap);
		
		Bootstrap.log(this,"--> Number of components: "+componentCount);
				
	  Bootstrap.log(this,"-> Layout the components..");

		ElementList[] components = new ElementList[componentCount];
		EdgeList[] edgeComponents = new EdgeList[componentCount];
		BoundingRect[] componentBounds = new BoundingRect[componentCount];
		Rectangle2D[] frames = new Rectangle2D[componentCount];

		for (int i = 0; i < componentCount; i++) {
			components[i] = new ElementList();
			edgeComponents[i] = new EdgeList();
		}

		// save all edges, hide them
		EdgeIterator eit = graph.edges();
		while (eit.hasCurrent()) {
			Edge edge = eit.current(); 
			edgeComponents[componentMap.getInt(edge.source())].add(edge);
			graph.hideEdge(edge);
			eit.advance();
		}

		// save all nodes, hide them
		ElementCursor ec = graph.nodes();
		while (ec.hasCurrent()) {
			Node2 node = ec.getElement(); 
			components[componentMap.getInt(node)].add(node);
			graph.hideNode(ec.getElement());
			ec.advance();
		}

		//calculate all components 
		for (int i = 0; i < componentCount; i++) {

			ElementCursor ol = components[i].newCursor();
			while (ol.hasCurrent()) {
			  graph.showNode( ol.getElement() );		
			  ol.advance();
			}
			EdgeIterator oe = edgeComponents[i].edgeIterator();
			while (oe.hasCurrent()) {
				graph.showEdge(oe.current());		
				oe.advance();
			}
			Bootstrap.log(this,"--> Number of nodes in component:"+graph.nodeCount());
	    Bootstrap.log(this,"--> Number of edges in component:"+graph.edgeCount());

	    applyDecorated(graph);
	    		    					
			// Only component i is visible, so these are the bounds of this component alone,
			// measured after the decorated layouter ran.
			Rectangle bounds = graph.getBounds();		
			componentBounds[i] = new BoundingRect(bounds.x, bounds.y, bounds.width, bounds.height);
			frames[i] = new Rectangle2D.Double();
			if (gridSize > 0) {
				double w, h;
				// Rounded up to whole grid cells plus one spare cell, then the margin. Example:
				// width 100, grid 10, margin 45 gives ceil(101/10)=11, plus 1 is 12 cells = 120,
				// plus 45 = 165.
				w = margin + (Math.ceil((bounds.getWidth()  + 1) / gridSize) + 1) * gridSize;
				h = margin + (Math.ceil((bounds.getHeight() + 1) / gridSize) + 1) * gridSize;
				frames[i].setFrame(bounds.getX(), bounds.getY(), w, h);
			} else 
				frames[i].setFrame(bounds.getX(), bounds.getY(), bounds.getWidth() + margin, bounds.getHeight() + margin);

			oe = edgeComponents[i].edgeIterator();
			while (oe.hasCurrent()) {
				graph.hideEdge(oe.current());		
				oe.advance();
			}
			ol = components[i].newCursor();
			while (ol.hasCurrent()) {
			  graph.hideNode( ol.getElement() );		
			  ol.advance();
			}
		}

		for (int i = 0; i < componentCount; i++) {
			ElementCursor ol = components[i].newCursor();
			while (ol.hasCurrent()) {
			  graph.showNode( ol.getElement() );		
			  ol.advance();
			}
		}
		for (int i = 0; i < componentCount; i++) {
			EdgeIterator oe = edgeComponents[i].edgeIterator();
			while (oe.hasCurrent()) {
				graph.showEdge(oe.current());		
				oe.advance();
			}
		}

	  Bootstrap.log(this,"-> Arrange the components..");

    // The frame positions read below are those produced by this arrangement; sizes stay as
    // computed above.
    LayoutUtil.arrangeBounds(frames, null, width / height);
		// move components to calculated positions
		if (!(gridSize <= 0)) {
			for (int i = 0; i < frames.length; i++) {
				// The shift is floored to a grid multiple so the component keeps its grid
				// alignment. Example: frame x 37, bounds x 5, grid 10 gives floor(3.2)*10 = 30, so
				// px = 35.
				double dx = Math.floor( (frames[i].getX() - componentBounds[i].getX()) / gridSize ) * gridSize;
				double dy = Math.floor( (frames[i].getY() - componentBounds[i].getY()) / gridSize ) * gridSize;
				
				double px = componentBounds[i].getX() + dx;
				double py = componentBounds[i].getY() + dy;
				moveComponent(graph, components[i], edgeComponents[i], new Point2(px, py), componentBounds[i]);
			}
		} else 
			for (int i = 0; i < frames.length; i++) {
				moveComponent(graph, components[i], edgeComponents[i], new Point2(
													frames[i].getX(),
				  								frames[i].getY()), componentBounds[i] );
			}
			
	  Bootstrap.log(this,"done !");

	  graph.removeAccessor(componentMap);
	}

	/**
	 * Arranges the given components on a line either horizontally or vertically,
	 * depending on the specified orientation.
	 */
	protected void arrangeComponents(GraphAdapter graph, ElementList[] components, EdgeList[] edgeComponents,
																	 BoundingRect[] componentBounds, boolean horizontal) {
		// Components are placed along one axis with a fixed gap of 40 between successive bounds;
		// the other coordinate is always 0.
		double leftBound = 0.0;
		double topBound  = 0.0;

	  Bootstrap.log(this,"Linear arrangement");
		
		for (int i = 0; i < components.length; i++) {
			Bootstrap.log(this,"Calc bb");
			BoundingRect componentBound  = componentBounds[i];
			Bootstrap.log(this,"BB: "+componentBound);
			if (horizontal) {
				
				Bootstrap.log(this,"Leftbound: "+leftBound);
				moveComponent(graph, components[i], edgeComponents[i], new Point2(leftBound, 0.0),componentBounds[i]);
				leftBound += componentBound.getWidth() + 40;
			} else {
				moveComponent(graph, components[i], edgeComponents[i], new Point2(0.0, topBound),componentBounds[i]);
				topBound += componentBound.getHeight() + 40;
			}
		}
	}

	/**
	 * Moves a component so that its bounds start at the given location.
	 */
	protected void moveComponent(GraphAdapter graph, ElementList component, EdgeList componentEdges, Point2 location,BoundingRect componentBounds) {
		// These locals are the offset dx, dy that moves the bounds' top-left corner onto location.
		// Example: bounds x 20, location x 100 gives dx 80.
		double width = -componentBounds.getX() + location.getXCoord();
		double height = -componentBounds.getY() + location.getYCoord();

		ElementCursor cnc =  component.newCursor();
		while (cnc.hasCurrent()) {
			Point2 pos = graph.getNodeLocation(cnc.getElement());
			graph.setNodeLocation(cnc.getElement(), new Point2(pos.getXCoord() + width, pos.getYCoord() + height));	    
			cnc.advance();
		}

		EdgeIterator cec =  componentEdges.edgeIterator();
		while (cec.hasCurrent()) {
			Edge edge = cec.current();

			// The path is rebuilt from shifted points and set anew rather than changed in place.
			Vector points = new Vector();
			Cursor2 cursor = graph.getEdgePath(edge).pointIterator();	
			while (cursor.hasCurrent()) {
			  Point2 pos = (Point2) cursor.get();
			  points.addElement(new Point2(pos.getXCoord() + width, pos.getYCoord() + height));
			  cursor.advance();
			}
			graph.setEdgePath(edge, new Path2(points));	  
			cec.advance();
		}
	
		// Edge label layouts must move by the same offset or they stay at the old position.
		moveBendPoints(graph, component, componentEdges, location, componentBounds);
	}

	private void moveBendPoints(GraphAdapter graph, 
															ElementList component, EdgeList componentEdges, Point2 location, BoundingRect componentBounds) {
		ValueGetter bendsPropertyProvider = 
		  graph.getValueGetter(EdgeLabelKeys.edgeLabelLayoutKey);
		// Without label layout data only nodes and edge paths move.
		if (bendsPropertyProvider == null) 
		  return;

		double width = -componentBounds.getX() + location.getXCoord();
		double height = -componentBounds.getY() + location.getYCoord();

		EdgeIterator cec =  componentEdges.edgeIterator();
		while (cec.hasCurrent()) {
			Edge edge = cec.current();
			LabelLayout[] bends = (LabelLayout[])bendsPropertyProvider.getObject(edge);
            
			if ( bends != null ) {
				for ( int i=0; i<bends.length; i++ ) {
					LabelLayout layout = bends[i];
					layout.setLocation(layout.getMinX()+width,layout.getMinY()+height);
				}
			}

			cec.advance();
		}
	}

	/**
	 * Sets the grid size to draw the layout on.
	 * @param size the new grid size.
	 */
	public void setGridSize(double size) {
		gridSize = size;
	}

	/**
	 * Gets the grid size that layout is to be drawn on.
	 * @return the grid size.
	 */
	public double getGridSize() {
		return gridSize;
	}

	/**
	 * Sets the margin to the border and between the components of the resulting layout.
	 * @param m the new margin.
	 */
	public void setMargin(double m) {
		margin = m;
	}

	/**
	 * Gets the margin to the border and between the components of the resulting layout.
	 * @return the margin.
	 */
	/** The space between the components side by side: the margin. */
	public void setHorizontalSpacing(double spacing) {
		margin = spacing;
	}

	/** The space between the components one above the other: the margin. */
	public void setVerticalSpacing(double spacing) {
		margin = spacing;
	}

	public double getMargin() {
		return margin;
	}

  /**
   * Whether nodes linked by a partner key are treated as connected when computing the components.
   */
  public boolean getLayoutEnabled() {
    return layoutEnabled;
  }

  public void setLayoutEnabled(boolean enable) {
    this.layoutEnabled = enable;
  }

}
