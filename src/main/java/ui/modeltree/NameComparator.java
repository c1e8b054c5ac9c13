/*
 * Orders diagram elements by display name. Named elements come before unnamed ones, and among
 * blank or equal names DiagramNode instances come first. compare casts both arguments to
 * DiagramElement. getString takes the name from a ModelItemAdapter directly and otherwise resolves
 * it through TreeCheckBoxEditor.getDisplayName, so rows sort by the text they show.
 */
package ui.modeltree;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.dialog5.NaturalOrderComparator;
import app.model.ModelElement3;
import app.shape.ModelItemAdapter;

class NameComparator extends NaturalOrderComparator<Object> {
   final ModelTree owner;

   NameComparator( final ModelTree modelTree ) {
      owner = modelTree;
   }

   @Override
   public int compare( Object o1, Object o2 ) {
      final DiagramElement e1 = (DiagramElement)o1;
      final DiagramElement e2 = (DiagramElement)o2;

      String name1 = getString( e1 );
      String name2 = getString( e2 );

      boolean empty1 = isBlank( name1 );
      boolean empty2 = isBlank( name2 );

      // Both names are blank, so only the node test decides: (node, non-node) gives -1, and two
      // nodes or two non-nodes tie at 0.
      if( empty1 && empty2 ) {
         boolean isNode1 = e1 instanceof DiagramNode;
         boolean isNode2 = e2 instanceof DiagramNode;
         if( isNode1 && isNode2 ) {
            return 0;
         }
         if( isNode1 && !isNode2 ) {
            return -1;
         }
         if( !isNode1 && isNode2 ) {
            return 1;
         }
         return 0;
      }
      else if( empty1 && !empty2 ) {
         return 1;
      }
      else if( !empty1 && empty2 ) {
         return -1;
      }
      else {
         // Two non-blank names go to the inherited NaturalOrderComparator string comparison, and
         // only a tie there falls back to the node test.
         int ret = compare( name1, name2 );
         if( ret == 0 ) {
            boolean isNode1 = e1 instanceof DiagramNode;
            boolean isNode2 = e2 instanceof DiagramNode;
            if( isNode1 && isNode2 ) {
               return 0;
            }
            if( isNode1 && !isNode2 ) {
               return -1;
            }
            if( !isNode1 && isNode2 ) {
               return 1;
            }
            return 0;
         }
         else {
            return ret;
         }
      }
   }

   @Override
   protected String getString( Object data ) {
      String name = null;
      if( data instanceof ModelItemAdapter ) {
         name = ((ModelItemAdapter)data).getName();
      }
      else if( data instanceof DiagramElement ) {
         final ModelElement3 mElement = ((DiagramElement)data).getModelElement();
         if( mElement != null ) {
            name = TreeCheckBoxEditor.getDisplayName( mElement );
         }
      }
      return name;
   }

   /**
    * Whitespace-only names count as blank, so " " sorts with unnamed elements.
    */
   private boolean isBlank( final String s ) {
      return s == null || s.trim().length() == 0;
   }
}
