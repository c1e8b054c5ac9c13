/*
 * Writes a computed layout back onto the diagram. For every layout node linked to a Container2, it
 * may shift the container's bounds, then rebuilds the point list of each outgoing connector and
 * repositions its labels. One shift (xShift, yShift) is computed up front and added to nodes, edge
 * points and label points alike, so they stay aligned. Edges are reached only through their source
 * node's out-edges, so each is handled once, and only when its source node has a container.
 */
package diagram.layout;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.MapAccessor;
import app.graph.Edge;
import app.graph.Node2;
import geometry.Point2;
import geometry.BoundingRect;
import app.layout4.EdgePath;
import app.layout4.NodeLayout;
import app.layout4.PlacementStrategy;
import app.layout4.LabelSpec;
import app.layout4.DefaultGraphAdapter;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Port;

/**
 * Update diagram state and locations with the given <code>DefaultGraphAdapter</code>
 * layout.
 */
public class LayoutApplier
{

    /**
     * Applies the given position information to the <i>realized</i> diagram.
     * If <code>repositionAtOrigin</code> is set, the layout is shifted so that
     * it starts at the given position or, without a position, is centered in
     * the diagram.
     */
    public void applyLayout(Point position, DefaultGraphAdapter layout,
            Diagram2 diagram, boolean repositionAtOrigin)
    {   
        // if failed while generating the diagram layout, then simply return.
        if ((layout == null) || (diagram == null))
            return;

        // Each node and edge maps back to the Container2 or Port it was built from; a node with no
        // entry yields null.
        MapAccessor nodeTypeMap = (MapAccessor)layout.getMapping(LayoutChooser.NODE_TYPE_KEY);
        EdgeMap edgeTypeMap = (EdgeMap)layout.getMapping(LayoutChooser.EDGE_TYPE_KEY);       

        // With repositionAtOrigin false the shift stays zero: containers aren't moved, but edges
        // and labels are still rewritten from the layout's own coordinates.
        int xShift = 0;
        int yShift = 0;
         
        // offset applied to every node and edge point
        if (repositionAtOrigin) {
            if (position != null) {
                // get and use the graph dimensions
                  Rectangle layoutBounds = layout.getBounds();
                  // Moves the layout's top-left to position, e.g. bounds starting at (150, 80)
                  // with position (10, 10) give xShift -140 and yShift -70.
                  xShift = (layoutBounds.x * -1) + position.x;
                  yShift = (layoutBounds.y * -1) + position.y;
            }
            else {
               Rectangle layoutBounds = layout.getBounds();
               // ORIGIN is kept on any axis where the layout doesn't fit inside the margin.
               int deltaX = ORIGIN.x;
               int deltaY = ORIGIN.y;

               // center the layout in the diagram
               if (layoutBounds.width < (diagram.getSize().width-100)) {
                  // Centres within a 100-pixel margin: diagram width 800 and layout width 300 give
                  // (800-300-100)/2 = 200; layout width 680 gives 10, raised to 20.
                  deltaX = (diagram.getSize().width - layoutBounds.width - 100) / 2;
                  if (deltaX < 20) // leave some padding
                        deltaX = 20;               
               }
            
               if (layoutBounds.height < (diagram.getSize().height-50)) {
                  // The same rule with a 50-pixel margin, e.g. height 600 and layout height 450
                  // give (600-450-50)/2 = 50.
                  deltaY = (diagram.getSize().height - layoutBounds.height - 50) / 2;
                  if (deltaY < 20) // leave some padding
                        deltaY = 20;
               }
                  
               // Subtracting the bounds origin first makes the layout's left and top edges land
               // exactly at deltaX and deltaY.
               xShift = (layoutBounds.x * -1) + deltaX;
               yShift = (layoutBounds.y * -1) + deltaY;
            }
         }

         // need to traverse all nodes in order to re-position elements
         // re-position the nodes, and connectors
         ElementCursor curs = layout.nodeCursor();
         while (curs.hasNext())
         {
            Node2 node = curs.getElement();
            Container2 container = (Container2) nodeTypeMap.getObject(node);

            // Nodes without a container are neither moved nor have their out-edges routed.
            if (container != null)
            {
                // Order doesn't matter here: routeEdge reads node centres from the layout, not
                // from the container bounds set by moveNode.
                if (repositionAtOrigin)
                   moveNode(xShift, yShift, container, node, layout);

                // move the outgoing edges of the node
                EdgeIterator edgeIter = node.getOutEdges();
                while (edgeIter.hasNext())
                {
                   Edge edge = edgeIter.edge();
                   Node2 targetNode = edge.getTarget();
                   Container2 targetContainer = (Container2) nodeTypeMap.getObject(targetNode);
                  
                   // The edge mapping must hold a Port, or the cast throws.
                   routeEdge(xShift, yShift, (Port)edgeTypeMap.getObject(edge), container,
                       targetContainer, edge, node, targetNode, layout);

                   // Both cursors must be advanced by hand; leaving out either call loops forever
                   // on the same element.
                   edgeIter.advance();
                }
            }         
           
            curs.advance();
        }
    } //end applyLayout

    /**
     * Based on the given position information move the visual Node.
     */
    private void moveNode(int xShift, int yShift, Container2 container, Node2 node, DefaultGraphAdapter layout)
    {
        // containers of these types are not moved
        if (container.getType().equals("SEArc") ||
            container.getType().equals("SEBezierSurfaceTextShape") ||
            container.getType().equals("SEChord") ||
            container.getType().equals("SECurveShape") ||
            container.getType().equals("SEDiamond") ||
            container.getType().equals("SEDoubleArrowShape") ||
            container.getType().equals("SEEllipse") ||
            container.getType().equals("SEHexagon") ||
            container.getType().equals("SEIsoscelesTrapezoid") ||
            container.getType().equals("SEIsoscelesTriangle") ||
            container.getType().equals("SELabelLine") ||
            container.getType().equals("SEParallelogram") ||
            container.getType().equals("SEPie") ||
            container.getType().equals("SERectangleShape") ||
            container.getType().equals("SERegularPolygonShape") ||
            container.getType().equals("SERoundRectangleShape") ||
            container.getType().equals("SERoundedRectangle") ||
            container.getType().equals("SESpiralShape") ||
            container.getType().equals("SESingleArrowShape") ||
            container.getType().equals("SEText") ||
            container.getType().equals("SETrapezoid"))
            return;

        // Reached only for types not listed above; those keep their current bounds.
        NodeLayout nodeBounds = layout.getNodeGeometry(node);

        // Coordinates are truncated toward zero before the shift is added, e.g. x 12.7 with shift
        // -5 gives 7.
        int x = (int) nodeBounds.getX() + xShift;
        int y = (int) nodeBounds.getY() + yShift;

        int width = (int) nodeBounds.getWidth();
        int height = (int) nodeBounds.getHeight();

        // Width and height also come from the layout, so the container takes the laid-out size,
        // not just the new position.
        container.setBounds(new Rectangle(x, y, width, height));

        if (container.getType().equals("InputPin") ||
            container.getType().equals("OutputPin"))
        {
          // InputPin and OutputPin containers must be java.awt.Component instances, or this cast
          // throws.
          Component comp = (Component)container;
          comp.setLocation(comp.getX(), comp.getY());                   
        }      
    } //end moveNode  

    /** process the connector, offset its source and target points based on the delta. */
    private void routeEdge(int xShift, int yShift, Port e, Container2 parentNode1,
        Container2 parentNode2, Edge edge, Node2 node, Node2 targetNode,
        DefaultGraphAdapter layout) 
    {
        // create the points for the generated edge
        EdgePath conn = layout.getEdgeConnection(edge);
        // Offsets are relative to the source and target node centres.
        Point2 edgeSourceOffset = conn.getSourceOffset();
        Point2 edgeTargetOffset = conn.getTargetOffset();
        int num = conn.pointCount();

        // One slot for the source point, num for the intermediate points and one for the target,
        // e.g. num 2 gives 4 points.
        Point[] ePoints = new Point[num + 2];

        // add the source point
        ePoints[0] = new Point(xShift
          + (int) (layout.getNodeCenterX(node) + edgeSourceOffset.x), yShift
          + (int) (layout.getNodeCenterY(node) + edgeSourceOffset.y));

        // add each of the intermediate points, offseting each as necessary
        for (int idx = 0; idx < num; ++idx)
        {
            Point2 pt = conn.getPoint(idx);
            // Intermediate points get the same shift as the nodes; the source and target points
            // above and below are not clamped.
            int xVal = xShift + (int) pt.x;
            int yVal = yShift + (int) pt.y;
            
            // keep the points inside the diagram
            if (xVal < 0) {
              // E.g. a point at x 30 with xShift -45 gives -15, stored as 0.
              xVal = 0;
            }
            
            if (yVal < 0) {
              yVal = 0;
            }            
            
            ePoints[idx + 1] = new Point(xVal, yVal);
        }

        // add the target point
        ePoints[num + 1] = new Point(xShift + (int) (layout.getNodeCenterX(targetNode) + edgeTargetOffset.x),
          yShift + (int) (layout.getNodeCenterY(targetNode) + edgeTargetOffset.y));

        // Replaces the port's whole point list.
        e.setPoints(ePoints);

        // Labels are placed after the points so they follow the rerouted edge.
        moveEdgePoints(xShift, yShift, edge, e, layout);
    } //end routeEdge

    /* Offset the resolved label points by (xShift, yShift) */
    private void moveEdgePoints(int xShift, int yShift, Edge edge, Port e, DefaultGraphAdapter layout)
    {
        LabelSpec[] labelSpec = layout.getEdgeLabels(edge);
        // An edge with no label specs keeps its old label points.
        if (labelSpec == null)
            return;
        
        // update the label points...
        Point2 label1Pt = resolveLabelPoint(labelSpec[0], edge, layout);
        if (label1Pt != null)
            e.setLabel1Point(clampPoint(new Point(xShift + (int) label1Pt.x, yShift + (int) label1Pt.y)));
       
        LabelSpec labelGeometry = null;
        // These two variables are reused by each of the following blocks.
        Point2 labelPt = null;
        if ((labelSpec[1] != null) && (e.getLabel2Bounds() != null))
        {
           labelGeometry = labelSpec[1];
           labelPt = resolveLabelPoint(labelGeometry, edge, layout);
           if (labelPt != null)
              e.setLabel2Point(clampPoint(new Point(xShift + (int) labelPt.x, yShift + (int) labelPt.y)));
        }
        if ((labelSpec[2] != null) && (e.getLabel3Bounds() != null))
        {
           labelGeometry = labelSpec[2];
           labelPt = resolveLabelPoint(labelGeometry, edge, layout);
           if (labelPt != null)
              e.setLabel3Point(clampPoint(new Point(xShift + (int) labelPt.x, yShift + (int) labelPt.y)));
        }

        if ((labelSpec[3] != null) && (e.getLabel4Bounds() != null)) 
        {
           labelGeometry = labelSpec[3];
           labelPt = resolveLabelPoint(labelGeometry, edge, layout);
           if (labelPt != null)
              e.setLabel4Point(clampPoint(new Point(xShift + (int) labelPt.x, yShift + (int) labelPt.y)));
        }

        if ((labelSpec[4] != null) && (e.getLabel5Bounds() != null))
        {
           labelGeometry = labelSpec[4];
           labelPt = resolveLabelPoint(labelGeometry, edge, layout);
           if (labelPt != null)
              e.setLabel5Point(clampPoint(new Point(xShift + (int) labelPt.x, yShift + (int) labelPt.y)));
        }

        if ((labelSpec[5] != null) && (e.getLabel6Bounds() != null))
        {
            labelGeometry = labelSpec[5];
            labelPt = resolveLabelPoint(labelGeometry, edge, layout);
            if (labelPt != null)
               e.setLabel6Point(clampPoint(new Point(xShift + (int) labelPt.x, yShift + (int) labelPt.y)));
        }

        if ((labelSpec[6] != null) && (e.getLabel7Bounds() != null))
        {
           labelGeometry = labelSpec[6];
           labelPt = resolveLabelPoint(labelGeometry, edge, layout);
           if (labelPt != null) {
              e.setLabel7Point(clampPoint(new Point(xShift + (int) labelPt.x, yShift + (int) labelPt.y)));
           }
        }
    }

    /** Make sure that the given point doesn't drop off the diagram. */
    private Point clampPoint(Point position) {
      // A copy is clamped, so the caller's point isn't changed.
      Point returnPt = new Point(position);
      if (returnPt.x < 0) {
        returnPt.x = 0;
      }
    
      if (returnPt.y < 0) {
        returnPt.y = 0;
      }   
      
      return returnPt;
    }

    /**
     * Computes the position of an edge label, or null if it can't be placed.
     */
    private Point2 resolveLabelPoint(LabelSpec labelGeometry, Edge edge, 
                                    DefaultGraphAdapter layout)
    {
        // Any exception from placement is printed and turned into null, so a failing label is
        // skipped and the remaining labels and edges are still applied.
        try {
           if (labelGeometry == null) {
              return null;
           }
           
           PlacementStrategy placer = labelGeometry.getStrategy ();
           if (placer == null) {
              return null;
           }
           
           BoundingRect bounds = labelGeometry.getBounds ();
           EdgePath conn = layout.getEdgeLayout(edge);
           NodeLayout source = layout.getNodeBounds(edge.getSource());
           NodeLayout target = layout.getNodeBounds(edge.getTarget());
           
           // Stored placement data takes priority; without it the strategy picks a best position,
           // which is used only for this call and not stored back.
           Object value = labelGeometry.getData();
           
           if (value == null) {  // use the default position...
              value = placer.findBestPosition (bounds, conn, source, target);
           }
           
           // The returned point is still unshifted; moveEdgePoints adds the shift and clamps it.
           return placer.placeLabel (bounds, conn, source, target, value);   
        }
        catch (Exception e) {
           e.printStackTrace();
           return null;
        }
    }  

    /**
     * Fallback offset for the centring branch of applyLayout.
     */
    private static final Point ORIGIN = new Point (20, 20);
}// end LayoutApplier
