/*
 * Gives each node a layer number in the ranking map in one pass over the sorted nodes. A node goes
 * below its ranked predecessors, or level with the first predecessor whose edge qualifies. The
 * edges that BackEdgeFinder reports against that ranking are then appended to the reversed list,
 * and the layer count is returned.
 */
package app.layout.route;

import app.diagram.model3.Port;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.model.ModelElement3;
import diagram.layout.LayoutChooser;
import graph.analysis.Layouts;
import graph.layout.BackEdgeFinder;
import graph.layout.Layerer;

public class LayerAssigner implements Layerer {

   public int assignLayers( GraphAdapter graph, MapAccessor ranking, EdgeList reversed ) {
      ElementList nodes = Layouts.orderedNodes( graph );
      nodes.sort();
      
      int maxLayer = 0;
      
      ElementCursor iter = nodes.newCursor();
      
      while ( iter.hasCurrent() ) {
         // Every node starts at -1, so a predecessor the pass has not reached yet adds nothing to
         // refLevel.
         ranking.setInt( iter.getElement(), -1 );
         iter.next();
      }
      
      ValueGetter edgeTypes = graph.getData( LayoutChooser.EDGE_TYPE_KEY );
      
      iter = nodes.newCursor();
      while ( iter.hasCurrent() ) {
         Node2 node = iter.getElement();
         int refLevel = -1;
         
         ElementCursor cursor = node.predecessors();
         while ( cursor.hasCurrent() ) {
            Port port = (Port)edgeTypes.getObject( cursor.getElement().getEdgeTo( node ) );
            if ( port != null ) {
               ModelElement3 xmlElement = port.getModelElement();

               boolean isCorrect = false;
               if ( xmlElement != null ) {
                  // Any edge whose Port has a model element qualifies, except a DBForeignKey,
                  // which qualifies only when both multiplicities are single.
                  if ( xmlElement.getModelType().equals( "DBForeignKey" ) ) {
                     // Both ends need a multiplicity of at most one
                     String fromMult = xmlElement.getModelPropertyAsStringSelection( "fromMultiplicity" );
                     String toMult = xmlElement.getModelPropertyAsStringSelection( "toMultiplicity" );
                     if ( isSingleMultiplicity( fromMult ) && isSingleMultiplicity( toMult ) ) {
                        isCorrect = true;
                     }
                  }
                  else {
                     isCorrect = true;
                  }
               }

               if ( isCorrect ) {
                  // A qualifying edge keeps the node level with that predecessor unless an earlier
                  // one already pushed it lower, and it ends the scan: predecessor rank 2 gives
                  // refLevel 1 and node rank 2.
                  refLevel = Math.max( refLevel, ranking.getInt( cursor.getElement() ) - 1 );
                  break;
               }
            }
            // An ordinary predecessor pushes the node one layer down: predecessor rank 2 gives
            // refLevel 2 and node rank 3.
            refLevel = Math.max( refLevel, ranking.getInt( cursor.getElement() ) );
            cursor.next();
         }
         
         ranking.setInt( node, refLevel + 1 );
         maxLayer = Math.max( maxLayer, refLevel + 1 );
         
         iter.next();
      }
      
      // Collect the reversed edges
      EdgeList detected = BackEdgeFinder.findReversedEdges( graph, ranking );
      reversed.addAll( detected );
      
      // Layers run from 0 to maxLayer, so the count is one more.
      return maxLayer + 1;
   }
   
   private boolean isSingleMultiplicity( String mult ) {
      if ( mult.equals( "1" ) || mult.equals( "0..1" ) ) {
         return true;
      }
      else {
         return false;
      }
   }
}
