/*
 * Turns each diagram Port into an edge of the layout graph between the nodes that createShape
 * returns for the Port's first and last points. Each edge gets those points as its exact source
 * and target points and is recorded in the edge-id and edge-type maps. It then receives source and
 * target port constraints chosen from its horizontal direction, and finally its labels.
 */
package app.layout.route;

import java.awt.Point;
import java.util.Hashtable;

import app.diagram.model3.Port;
import geometry.Point2;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Node2;
import app.layout4.Layouter;
import app.layout4.PortConstraint;
import app.layout4.PortKeys;
import app.layout4.DefaultGraphAdapter;
import app.settings.style.DrawSettings;
import diagram.layout.LayoutChooser;
import diagram.layout.ShapeFactory;

public class EdgeRouter extends ShapeFactory {

   /**
    * Create the corresponding connections between shapes.
    */
   @Override
   protected void layoutEdges( Port[] edges, Hashtable mapping, 
         DrawSettings settings, DefaultGraphAdapter shape ) {
      // A null array adds nothing; otherwise all four maps must already be registered on the graph
      // as EdgeMap instances.
      if ( edges != null ) {
         EdgeMap edgeTypeMap = (EdgeMap)shape.getData( LayoutChooser.EDGE_TYPE_KEY ); 
         EdgeMap edgeIdMap = (EdgeMap)shape.getData( Layouter.EDGE_ID_DPKEY );
         EdgeMap sourceConstraint = (EdgeMap)shape.getData( PortKeys.SOURCE_KEY );
         EdgeMap targetConstraint = (EdgeMap)shape.getData( PortKeys.TARGET_KEY );
         
         for ( int i = edges.length - 1; i >= 0 ; i-- ) {
            Port edge = edges[ i ];
            Point[] points = edge.getPoints();
            // Needs at least one point; a single point makes source and target share one location.
            int last = points.length - 1;
            
            Node2 source = createShape( shape, points[ 0 ].x, points[ 0 ].y );
            Node2 target = createShape( shape, points[ last ].x, points[ last ].y );
            String id = edge.getIdentifier();
            Edge e = shape.createEdge( source, target );
            shape.setSourcePoint( e, new Point2( points[ 0 ].x, points[ 0 ].y ) );
            shape.setTargetPoint( e, new Point2( points[ last ].x, points[ last ].y ) );
            edgeIdMap.set( e, id );
            edgeTypeMap.set( e, edge );
            
            // Right-to-left edges swap the constraint values: first x 300 and last x 100 give
            // source 8 and target 4, while equal x takes the else branch.
            if ( points[ 0 ].x > points[ last ].x ) {
               sourceConstraint.set( e, new PortConstraint( (byte)8 ) );
               targetConstraint.set( e, new PortConstraint( (byte)4 ) );
            }
            else {
               sourceConstraint.set( e, new PortConstraint( (byte)4 ) );
               targetConstraint.set( e, new PortConstraint( (byte)8 ) );
            }
            applyEdgeLabels( e, edge, settings, shape );
         }
      }
   }
}
