package layout.tree;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import geometry.Point2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementList;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.Node2;
import app.graph.NodeCursor;
import app.graph.ValueGetter;
import app.layout4.ChainableLayouter;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.Layouter;
import app.layout4.RedundantBendRemover;
import app.util.GraphMarker;
import graph.analysis.GraphPredicates;
import graph.analysis.Shapes;

/**
 * This class arranges all components of a given graph.
 * It lays out each larger component with the outer layouter and
 * arranges the components with the inner layouter.
 */
public class ComponentLayouter implements ChainableLayouter{
	
	/**
	 * Key under which the inner layouter finds which nodes are component placeholders.
	 */
	public static final Object dummyNodeKey = "y.layout.tree.TreeComponentLayouter.DUMMY_NODE_DPKEY";
	private Layouter innerLayouter;
	private Layouter outerLayouter;
	private boolean mirror;

	/**
	 *	Creates a new instance of ComponentLayouter 
	 */
	public ComponentLayouter(Layouter layouter) {
		outerLayouter = layouter;
	}

	/**
	 * Checks whether a layout can be calculated.
	 * @return <code>true</code> when a sub layouter and a tree layouter have been set
	 */
	public boolean canLayout(GraphAdapter graph) {
		return innerLayouter != null && outerLayouter != null;
	}

	/**
	 * Arranges all components of a given graph.
	 * Each component with more than two nodes is laid out with the outer layouter
	 * and replaced by a dummy node; the dummy nodes are then arranged
	 * with the inner layouter.
	 */
	public void doLayout(GraphAdapter graph) {
    ElementList[] nodeGroups = Shapes.connectedComponents(graph);
		// A single component that holds every node is laid out directly, with no placeholder
		// nodes.
		if (nodeGroups.length == 1 && nodeGroups[0].size() == graph.nodeCount()) {
			if (GraphPredicates.isTree(graph)) {
				outerLayouter.doLayout(graph);
			} else {
				new RedundantBendRemover(outerLayouter).doLayout(graph);
			}
			return;
		}
		if (GraphPredicates.isForest(graph)) {
			outerLayouter.doLayout(graph);
			return;
		}

    // Edges are reversed, components taken, then reversed back so the graph ends with its own
    // directions.
    EdgeIterator edges = graph.edges();
    while (edges.valid()) {
      graph.reverseEdge(edges.edge());
      edges.next();
    }
    ElementList[] nodeGroups2 = Shapes.connectedComponents(graph);
    edges = graph.edges();
    while (edges.valid()) {
      graph.reverseEdge(edges.edge());
      edges.next();
    }
    if (nodeGroups2.length == 1 && nodeGroups2[0].size() == graph.nodeCount()) {
      outerLayouter.doLayout(graph);
      return;
    }

		// All elements are hidden, then each large component is shown alone so the outer layouter
		// sees only that part.
		GraphMarker dphe = new GraphMarker(graph);
		Set dummyNodes = new HashSet();
		EdgeList[] edgeGroups = Shapes.componentEdges(graph, nodeGroups);
		List records = new ArrayList();
		dphe.hideAll();
		for (int i = 0; i < nodeGroups.length; i++) {
			ElementList nodeGroup = nodeGroups[i];
			EdgeList edgeGroup = edgeGroups[i];
			nodeGroup.firstNode();

      // Components of one or two nodes get no placeholder and stay for the inner layouter as they
      // are.
      if (nodeGroup.size() > 2) {
        NodeRecord record = new NodeRecord();
        
        GraphMarker.unhideEdges(graph, edgeGroup.edges());

        Rectangle innerBounds;
        innerBounds = graph.getBoundingBox();
        // innerBounds is read before layout, so the placeholder starts where the component was.
        outerLayouter.doLayout(graph);
        
        double gMinX = Double.MAX_VALUE;
        double gMinY = Double.MAX_VALUE;
        double gMaxX = -Double.MAX_VALUE;
        double gMaxY = -Double.MAX_VALUE;
        
        
        //compute bounds of laid out group 
        NodeCursor nodeCursor = nodeGroup.nodes();
        // The cursor skips the first node, so the first node's box does not count toward the
        // bounds.
        nodeCursor.next();
        while (nodeCursor.valid()) {
          Node2 node = nodeCursor.node();
          NodeLayout lg = graph.getNodeLayout(node);
          gMinX = Math.min(gMinX,lg.getX());
          gMinY = Math.min(gMinY,lg.getY());
          gMaxX = Math.max(gMaxX,lg.getX() + lg.getWidth());
          gMaxY = Math.max(gMaxY,lg.getY() + lg.getHeight());
          nodeCursor.next();
        }
        EdgeIterator edgeCursor = edgeGroup.edges();
        while(edgeCursor.valid()){
          EdgePath bends = graph.getEdgeLayout(edgeCursor.edge());
          for(int j = 0; j < bends.pointCount(); j++){
            Point2 dsp = bends.getPoint(j);
            gMinX = Math.min(gMinX, dsp.x);
            gMinY = Math.min(gMinY, dsp.y);
            gMaxX = Math.max(gMaxX, dsp.x );
            gMaxY = Math.max(gMaxY, dsp.y);
          }
          edgeCursor.next();
        }
        
        NodeCursor rest = nodeGroup.nodes();
        rest.next();
        dphe.hideNodes(rest);

        // add a dummy node standing in for the component
        Node2 dummyNode = graph.createNode();
        dummyNodes.add(dummyNode);
        NodeLayout lg = graph.getNodeLayout(dummyNode);
        lg.setSize((gMaxX - gMinX),(gMaxY - gMinY));
        lg.setLocation(innerBounds.x, innerBounds.y);
        // The placeholder is tied to the component's first node, which stays visible; the route of
        // this edge later tells on which side the component sits.
        Edge dummyEdge = graph.createEdge(nodeGroup.firstNode(), dummyNode);
        dphe.hideAll();
        record.edge = dummyEdge;
        record.node = dummyNode;
        record.bounds = new Rectangle2D.Double(gMinX, gMinY, gMaxX - gMinX, gMaxY - gMinY);
        record.chain = nodeGroup;
        record.edges = edgeGroup;
        records.add(record);

      }

		}
		dphe.unhideAll();

    // Every component node but the first is hidden for the inner pass, so the inner layouter sees
    // each first node joined to its placeholder.
    for (int i = 0; i < records.size(); i++) {
      NodeRecord record = (NodeRecord) records.get(i);
      NodeCursor nodes = record.chain.nodes();
      nodes.next();
      while (nodes.valid()) {
        dphe.hideNode(nodes.node());
        nodes.next();
      }
    }

    layoutWithFilter(graph, new NodeSetFilter( dummyNodes ));
		dphe.unhideAll();

    int sumXSigns = 0;
    int sumYSigns = 0;
		for (int i = 0; i < records.size(); i++) {
      NodeRecord record = (NodeRecord) records.get(i);
      Point2 p1 = graph.getEdgeLayout( record.edge ).getSourcePoint();

      EdgePath bends = graph.getEdgeLayout(record.edge);
      boolean horz;
      if (bends.pointCount() > 0) { // check if the bends are vertical or horizontal parallel...
        Point2 dsp = graph.getSourcePointAbs(record.edge);
        Point2 dsp2 = bends.getPoint(0);
        horz = Math.abs(dsp.x - dsp2.x) > Math.abs(dsp.y - dsp2.y);
      } else {
        Point2 dsp = graph.getSourcePointAbs(record.edge);
        Point2 dsp2 = graph.getTargetPointAbs( record.edge );
        horz = Math.abs(dsp.x - dsp2.x) > Math.abs(dsp.y - dsp2.y);
      } 
      
      NodeLayout lg = graph.getNodeLayout(record.node);
      double oldDummyCenterX = record.bounds.getCenterX();
      double oldDummyCenterY = record.bounds.getCenterY();
      
      double dummyCenterX = lg.getX() + lg.getWidth() / 2;
      double dummyCenterY = lg.getY() + lg.getHeight() / 2;

      // arrange node positions
      NodeCursor nit = record.chain.nodes();
      graph.getNodeLayout(nit.node());

      // A target left of or above the source means the component is flipped on that axis when
      // moved to the placeholder.
      boolean xMirr = graph.getTargetPointAbs( record.edge ).x < graph.getSourcePointAbs( record.edge ).x;
      boolean yMirr = graph.getTargetPointAbs( record.edge ).y < graph.getSourcePointAbs( record.edge ).y;
      
      graph.removeEdge( record.edge );

      // Votes are weighted by component size; a negative sum means most nodes were flipped on that
      // axis.
      sumXSigns += xMirr ? -record.chain.size() : record.chain.size();
      sumYSigns += yMirr ? -record.chain.size() : record.chain.size();
      
      nit.next();       
      while (nit.valid()) {
        NodeLayout lgg = graph.getNodeLayout(nit.node());
        // Each node keeps its offset from the old bounds center, negated on a flipped axis.
        // Example: old center 100, node center 130, new center 500, flipped: 500-(130-100)=470.
        double xa = lgg.getX() + lgg.getWidth() / 2;
        double ya = lgg.getY() + lgg.getHeight() / 2;
        double targetXa;
        if( xMirr )
          targetXa = dummyCenterX - (xa- oldDummyCenterX);
        else
          targetXa = dummyCenterX + (xa- oldDummyCenterX);
        double targetYa;
        if( yMirr )
          targetYa = dummyCenterY - (ya- oldDummyCenterY);
        else
          targetYa = dummyCenterY + (ya- oldDummyCenterY);
        lgg.setLocation(targetXa - lgg.getWidth() /2, targetYa - lgg.getHeight() /2);
        nit.next();
      }

      List oldBends = new ArrayList(6);
      
      //rearrange bend locations
      edges = record.edges.edges();
      while(edges.valid()){
				oldBends.clear();
				bends = graph.getEdgeLayout( edges.edge() );
				oldBends.clear();
				for(int i2 = 0; i2 < bends.pointCount();i2++){
					Point2 pp = bends.getPoint(i2);
					double x = pp.x;
					double y = pp.y;
					double targetX;
					if( xMirr )
						targetX = dummyCenterX - (x- oldDummyCenterX);
					else
						targetX = dummyCenterX + (x- oldDummyCenterX);
					double targetY;
					if( yMirr )
						targetY = dummyCenterY - (y- oldDummyCenterY);
					else
						targetY = dummyCenterY + (y- oldDummyCenterY);
					oldBends.add( new Point2( targetX, targetY ) );
				}
				
				bends.clearPoints();

				for(int i2 = 0; i2 < oldBends.size();i2++){
					Point2 pp = (Point2)oldBends.get( i2 );
					bends.addPoint(pp.x, pp.y);
        }

				// For edges from the first node an extra leading bend makes an elbow toward the
				// first bend, turned the same way as the placeholder edge.
				if (edges.edge().source() == record.chain.firstNode()) {
					// edge leaving the component's first node
					Point2 last = bends.getTargetPoint();
					bends.setTargetPoint(new Point2( xMirr ? -last.x : last.x, yMirr ? -last.y : last.y ));
					bends.setSourcePoint(p1);
					Point2 edgeSource;
					edgeSource = graph.getSourcePointAbs(edges.edge());
					Point2 edgeTarget;
					if( bends.pointCount() > 0 ) {
						edgeTarget = bends.getPoint(0);
					} else {
						edgeTarget = graph.getTargetPointAbs( edges.edge() );
					}

					LinkedCollection newBendList = graph.getPointList(edges.edge());
					if( horz ) {
						newBendList.addFirst(new Point2(edgeTarget.x,edgeSource.y));
					} else {
						newBendList.addFirst(new Point2(edgeSource.x,edgeTarget.y));
					}
					graph.setPointList(edges.edge(), newBendList);
				} else {
					Point2 p = bends.getSourcePoint();
					bends.setSourcePoint( new Point2( xMirr ? -p.x : p.x, yMirr ? -p.y : p.y ) );
					p = bends.getTargetPoint();
					bends.setTargetPoint( new Point2( xMirr ? -p.x : p.x, yMirr ? -p.y : p.y ) );
				}
				edges.next();
			}
			// The placeholder is removed only after its location was used to move the component.
			graph.removeNode( record.node );
		}
		
		if( getMirror() ) {
			// The whole drawing is mirrored so most components read the same way as their own
			// layout.
			if( sumXSigns < 0 || sumYSigns < 0 ) {
				NodeCursor nc = graph.nodes();
				while( nc.valid() ) {
					Node2 node = nc.node();
					NodeLayout lgi = graph.getNodeLayout(node);
					if( sumXSigns < 0 )
						lgi.setLocation( -lgi.getX() - lgi.getWidth() , lgi.getY() );
					if( sumYSigns < 0 )
						lgi.setLocation( lgi.getX(), -lgi.getY() - lgi.getHeight() );
  				EdgeIterator ei = node.outEdges();
					while( ei.valid() ) {
            Edge e = ei.edge();
						EdgePath bl = graph.getEdgeLayout( e );
						Point2 p = bl.getSourcePoint();
						bl.setSourcePoint( new Point2( sumXSigns < 0 ? -p.x : p.x, sumYSigns < 0 ? -p.y : p.y ) );
						p = bl.getTargetPoint();
						bl.setTargetPoint( new Point2( sumXSigns < 0 ? -p.x : p.x, sumYSigns < 0 ? -p.y : p.y ) );
						LinkedCollection lc = graph.getPointList( e );
						ListNode ln = lc.firstCell();
						while( ln != null ) {
							p = (Point2)ln.value();
							ln.setValue( new Point2( sumXSigns < 0 ? -p.x : p.x, sumYSigns < 0 ? -p.y : p.y ) );
							ln = ln.succ();
						}
						graph.setPointList( e, lc );
						ei.next();
					}
					nc.next();
				}
			}
		}
		
		// Records hold graph elements and are not kept beyond this call.
		records.clear();
	}

	/**
	 * Calls the sub layouter with a node filter and removes it afterwards.
	 * @param graph the graph to arrange
	 * @param filter the filter that accepts the dummy nodes
	 */
	protected void layoutWithFilter(GraphAdapter graph, ValueGetter filter) {
		Layouter innerLayouter = getInnerLayouter();
		graph.addData(dummyNodeKey, filter);
		innerLayouter.doLayout(graph);
		graph.removeData(dummyNodeKey);
	}
	
	
	/**
	 * @return the defined sub layouter
	 */
	public Layouter getInnerLayouter() {
		return innerLayouter;
	}
	
	/**
	 * Sets a new sub layouter for arranging
	 * the components
	 * @param layouter the instance of the new sub layouter
	 */
	public void setInnerLayouter(Layouter layouter) {
		innerLayouter = layouter;
	}
	
	/**
	 * @return the defined layouter which calculates the component layouts
	 */
	public Layouter getOuterLayouter() {
		return outerLayouter;
	}
	
	/**
	 * Sets a new layouter which will be used
	 * to arrange the components
	 * @param layouter the instance of the new layouter
	 */
	public void setOuterLayouter(Layouter layouter) {
		outerLayouter = layouter;
	}

	/**
	 * The layouter it runs on each component, as a chain sets and reads it: its outer layouter.
	 */
	public void setLayouter(Layouter layouter) {
		setOuterLayouter(layouter);
	}

	public Layouter getLayouter() {
		return getOuterLayouter();
	}

	/**
	 * @return whether the final layout may be mirrored.
	 */
	public boolean getMirror() {
		return mirror;
	}
	
	/**
	 * Defines whether the final layout is mirrored when the
	 * components were mostly placed mirrored.
	 * @param mirror if <code>true</code> the final layout may be mirrored
	 */
	public void setMirror(boolean mirror) {
		this.mirror = mirror;
	}

}
