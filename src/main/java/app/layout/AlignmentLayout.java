package app.layout;

import java.util.HashSet;

import app.diagram.model3.Container2;
import geometry.Point2;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.Algorithm;
import app.layout4.GraphAdapter;
import app.util.GraphMarker;
import diagram.layout.LayoutChooser;
import graph.analysis.Layouts;

/**
 * Re-aligns the coordinates of nodes which are connected by edges. 
 * A neighbour whose x or y coordinate lies within a threshold of the 
 * node's coordinate is moved onto the same vertical or horizontal line.
 */
public class AlignmentLayout extends Algorithm {
   /**
    * Maximum distance in diagram units between two centre coordinates for a neighbour to be
    * snapped onto the node's line.
    */
   private final static int threshold = 50;
   /**
    * Holds nodes already handled during one doLayout call; reset on entry and cleared on exit, so
    * alignFrom relies on doLayout having set it.
    */
   private HashSet visited = null;
   private GraphMarker context = null;
      
   @Override
   public void layoutGraph( GraphAdapter graph ) {
      // A fresh set per run so nodes aligned in an earlier call are processed again.
      visited = new HashSet();
      ValueGetter nodeTypes = graph.getData( LayoutChooser.NODE_TYPE_KEY );
      // Nodes are visited in sorted order, so the first node reached in each connected part
      // becomes the reference the others snap to.
      ElementList nodes = Layouts.orderedNodes( graph );
      nodes.sort();
      
      ElementCursor cursor = nodes.newCursor();
      while ( cursor.hasCurrent() ) {
         alignFrom( graph, nodeTypes, cursor.getElement() );
         cursor.next();
      }
      
      // The diagram element of each node is looked up but not used further
      ElementCursor iter = graph.nodes();
      while ( iter.hasCurrent() ) {
         Container2 uml2Node = (Container2)nodeTypes.getObject( iter.getElement() );
         iter.next();
      }
      
      visited.clear();
      visited = null;
   }
   
   /**
    * Align the neighbours of a node with it and continue from each 
    * neighbour. Group nodes are left untouched.
    */
   private void alignFrom( GraphAdapter graph, 
         ValueGetter nodeTypes, Node2 node ) {
      
      // Marks are checked before the group test, so a group node is also recorded and never
      // examined twice.
      if ( visited.contains( node ) ) {
         return;
      }
      
      visited.add( node );
      
      // Group nodes are not aligned
      Container2 uml2Node = (Container2)nodeTypes.getObject( node );
      if ( isGroup( uml2Node ) ) {
         return;
      }
      
      double refY = graph.getNodeCenterY( node );
      double refX = graph.getNodeCenterX( node );
      
      EdgeIterator edges = node.edges();
      while ( edges.hasCurrent() ) {
         // Only edge targets are followed, so a node reached only as a source is aligned when the
         // loop reaches it as a start.
         Node2 neighbour = edges.getEdge().getTarget();
         uml2Node = (Container2)nodeTypes.getObject( neighbour );

         if ( !isGroup( uml2Node ) ) {
            double y = graph.getNodeCenterY( neighbour );
            double x = graph.getNodeCenterX( neighbour );
            
            // The x test takes priority: a neighbour within the threshold on both axes is snapped
            // only vertically, keeping its own y.
            if ( Math.abs( refX - x ) <= threshold ) {
               graph.setNodeCenter( neighbour, new Point2( refX, y ) );
            }
            else if ( Math.abs( refY - y ) <= threshold ) {
               graph.setNodeCenter( neighbour, new Point2( x, refY ) );
            }
            
            // Recursion continues from the neighbour's moved position, so alignment chains along
            // paths; on long paths the depth equals the path length.
            alignFrom( graph, nodeTypes, neighbour );
         }
         edges.next();
      }
   }
   
   private boolean isGroup( Container2 uml2Node ) {
      // Any node with at least one child counts as a group; a node whose diagram element is null
      // fails here.
      return uml2Node.getChildren().length > 0;
   }
   
   @Override
   public boolean acceptsGraph( GraphAdapter graph ) {
      return true;
   }
}
