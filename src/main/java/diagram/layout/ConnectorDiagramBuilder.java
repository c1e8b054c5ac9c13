/*
 * Builds a layout graph from a diagram's containers plus a given set of connectors, turning each
 * connector into one edge. Container nodes are created first and recorded in nodeToMap, so a
 * connector end attached to an ordinary figure is looked up there. An end attached to another Port
 * instead gets a new shape node placed at the connector's first or last point. Each edge then
 * stores its end points, its identifier, the connector it came from and its labels.
 */
package diagram.layout;

import java.awt.Point;
import java.util.Hashtable;

import geometry.Point2;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Node2;
import app.layout4.Layouter;
import app.layout4.DefaultGraphAdapter;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Port;
import app.settings.style.DrawSettings;

/**
 * Builds the layout graph for the given connectors of a diagram.  A connector
 * end that is attached to another connector gets a shape node of its own.
 */
public class ConnectorDiagramBuilder extends ShapeFactory
{
   /** Build the connector child diagram. **/
   public DefaultGraphAdapter buildConnectorDiagram (DrawSettings dSettings, Diagram2 diagram, 
                                        Port[] connectors)
   {         
      DefaultGraphAdapter layout = new DefaultGraphAdapter ();

      registerKeys (layout);

      Hashtable nodeToMap = new Hashtable ();

      layoutNodes (diagram.getContainers (), null, nodeToMap, layout);

      if (connectors != null)
      {
         EdgeMap edgeTypeMap = (EdgeMap)layout.getMapping(LayoutChooser.EDGE_TYPE_KEY);
         EdgeMap edgeIdMap = (EdgeMap)layout.getMapping(Layouter.EDGE_ID_DPKEY);               
      
         // Connectors are visited from last to first, so edges are created in reverse array order.
         for (int connectorIdx = connectors.length-1; connectorIdx >= 0; --connectorIdx)
         {
            Port connector = connectors[connectorIdx];
            Point[] points = connector.getPoints();
            // At least one point is required: an empty array makes last -1, and points[0] throws;
            // with one point, source and target points coincide.
            int last = points.length- 1;

            Node2 srcNode;
            if (connector.getSource() instanceof Port)            
               srcNode = createShape (layout, points [0].x, points [0].y);
            else
               srcNode = (Node2)nodeToMap.get(connector.getSource());

            Node2 dstNode;
            
            if (connector.getTarget() instanceof Port)
               dstNode = createShape (layout, points [last].x, points [last].y);
            else
               dstNode = (Node2)nodeToMap.get(connector.getTarget());

            String id = connector.getIdentifier();
            Edge edge = layout.createEdge (srcNode, dstNode);
         
            // Only the first and last points are used, e.g. points (10,5),(40,5),(40,30) give
            // source (10,5) and target (40,30); intermediate points are not set as bends.
            layout.setSourcePoint (edge, new Point2 (points [0].x, points [0].y));
            layout.setTargetPoint (edge, new Point2 (points [last].x, points [last].y));
          
            // These two maps let later passes find the identifier and the originating Port of each
            // edge.
            edgeIdMap.setObject(edge, id);
            edgeTypeMap.setObject(edge, connector);         

            applyEdgeLabels (edge, connector, dSettings, layout);
         }
      }

      return layout;
   }
}
