/*
 * Orders diagrams for ProjectChildrenNode. Diagrams of different types are ordered by the index
 * their type has in the category map built there. Diagrams of the same type are ordered by name,
 * with blank names last.
 */
package ui.modeltree;

import java.util.HashMap;

import app.dialog5.NaturalOrderComparator;
import app.diagram.Diagram2;

class StoryOrderComparator extends NaturalOrderComparator<Object> {
   final HashMap orderMap;
   final ProjectChildrenNode owner;

   StoryOrderComparator( final ProjectChildrenNode projectChildrenNode, final HashMap categoryOrder ) {
      owner = projectChildrenNode;
      orderMap = categoryOrder;
   }

   @Override
   public int compare( Object o1, Object o2 ) {
      final Diagram2 d1 = (Diagram2)o1;
      final Diagram2 d2 = (Diagram2)o2;

      String type1 = d1.getDiagramType();
      String type2 = d2.getDiagramType();

      // Same types are settled by name alone, so the map is consulted only when the types differ.
      if( type1.equals( type2 )) {
         String name1 = getString( d1 );
         String name2 = getString( d2 );

         boolean empty1 = isBlank( name1 );
         boolean empty2 = isBlank( name2 );

         if( empty1 && empty2 ) {
            return 0;
         }
         else if( empty1 && !empty2 ) {
            // (blank, "A") gives 1, so unnamed diagrams go after named ones of the same type.
            return 1;
         }
         else if( !empty1 && empty2 ) {
            return -1;
         }
         else {
            return compare( name1, name2 );
         }
      }

      // Subtracting the indices orders by map position: indices 3 and 1 give 2, which puts the
      // second diagram first.
      Integer pos1 = (Integer)orderMap.get( type1 );
      Integer pos2 = (Integer)orderMap.get( type2 );
      return pos1.intValue() - pos2.intValue();

   }

   @Override
   protected String getString( Object data ) {
      String name = null;
      if( data instanceof Diagram2 ) {
         name = ((Diagram2)data).getName();
      }
      return name;
   }

   /**
    * Whitespace-only names count as blank.
    */
   private boolean isBlank( final String s ) {
      return s == null || s.trim().length() == 0;
   }
}
