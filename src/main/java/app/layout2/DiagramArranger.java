package app.layout2;

import java.awt.Rectangle;

import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Figure;
import app.diagram.spec.ElementSpec;
import app.diagram.spec.EntrySpec;
import app.diagram.spec.ListedSpec;
import app.diagram.spec.MarkerSpec;
import app.diagram.spec.NodeSpec;

public class DiagramArranger {
   
   
   
   
   /**
    * Arrange the model.
    * 
    * @param diagram - the model to be arranged
    */
   public void arrange( Diagram2 diagram ) {
      
      // Must run before the layout so the element and connection arrays it reads are current.
      diagram.prepare();
      
      // Perform the layout algorithm
      if ( !hasFragments( diagram ) ) {
         // Diagrams containing any NodeSpec, MarkerSpec or ListedSpec get the schematic layout;
         // all others get the lane layout.
         new LaneLayout().layout( diagram.getElements(), diagram.getConnections(), diagram.getLayoutArea() );
      }
      else {
         new SchematicLayout().layout( diagram.getElements(), diagram.getConnections(), diagram.getLayoutArea() );
      }
      
      // Assign the heights of the continuation entries so they reach below the continuation
      Figure[] elements = diagram.getElementsOfType( "Continuation" );
      for ( int i = 0; i < elements.length; i++ ) {
         Container2 continuation = (Container2)elements[ i ];
         // The continuation is updated first so its bounds are final before its entries are
         // stretched under it.
         continuation.update();
         if ( continuation instanceof ElementSpec ) {
            EntrySpec[] entries = ((ElementSpec)continuation).getEntries();
            for ( int j = 0; j < entries.length; j++ ) {
               Container2 element = entries[ j ];
               // Each entry is made at least tall enough to reach 25 units below the continuation;
               // entries already taller keep their height.
               int bottomY = continuation.getBounds().y + continuation.getBounds().height + 25;
               Rectangle bounds = element.getBounds();
               bounds.setSize( bounds.width, Math.max( bounds.height, bottomY - bounds.y ) );
               element.setBounds( bounds );
            }
         }
      }
      
      // Geometry and the owner are refreshed only after all bounds have been set.
      diagram.updateGeometry();
      diagram.getOwner().notifyChange( "0PtOpDm" );
   }
   
   /**
    * Checks for existence of fragments in the model. 
    * The SchematicLayout is applied, if there are fragments.
    * @return true if any fragments found in diagram
    */
   private boolean hasFragments( Diagram2 diagram ) {
      Container2[] children = diagram.getElements();
      for ( int i = 0; i < children.length; i++ ) {
         Container2 child = children[ i ];
         if ( child instanceof NodeSpec || 
              child instanceof MarkerSpec || 
              child instanceof ListedSpec ) {
            return true;
         }
      }
      return false;
   }   
}
