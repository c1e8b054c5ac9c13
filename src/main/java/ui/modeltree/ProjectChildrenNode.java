/*
 * Filterable node for a project. Its children are the project's diagrams that ModelTree.canExpand
 * accepts, sorted by StoryOrderComparator: first by where the diagram type appears in the
 * registered categories, then by name. hasNoChildren repeats the same accept test without building
 * or sorting a list. matchesPattern returns false, so while a pattern is set the node's visibility
 * depends only on its children; with a null pattern it stays visible.
 */
package ui.modeltree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.diagram7.DiagramCategory;
import app.preferences.ApplicationSettings;
import app.project.Project2;
import app.diagram.Diagram2;

final class ProjectChildrenNode extends FilterableTreeNode<Project2> {
   final ModelTree ownerTree;

   public ProjectChildrenNode( final ModelTree modelTree, final Project2 value ) {
      super( modelTree, value );
      ownerTree = modelTree;
   }

   @Override
   protected Object[] getChildren( Project2 node ) {
      List<Object> children = new ArrayList<Object>();
      Diagram2[] sources = node.getDiagramStore().getDiagramArray();
      if( sources != null && sources.length > 0 ) {
         for( Diagram2 source : sources ) {
            if( ownerTree.canExpand( source ) ) {
               children.add( source );
            }
         }
      }

      if( children.size() >= 0 ) {
         // Order the diagrams by the position of their type in the registered categories.
         HashMap<String, Integer> categoryOrder = new HashMap<String, Integer>();
         // A new ApplicationSettings is filled by DiagramCategory.registerAll each time children
         // are built. FilterableTreeNode caches the result, so this happens once per node.
         final ApplicationSettings settings = new ApplicationSettings();
         DiagramCategory.registerAll( settings );
         DiagramCategory[] categories = settings.getDiagramCategories();

         if( categories != null ) {
            // index runs across all categories, not per category. With categories [A, B] and [C],
            // types A, B and C get 0, 1 and 2. A type listed twice keeps its later index because
            // put overwrites.
            int index = 0;
            for( DiagramCategory category : categories ) {
               String[] types = category.getDiagramTypes();
               if( types != null ) {
                  for( String type : types ) {
                     categoryOrder.put( type, Integer.valueOf( index++ ) );
                  }
               }
            }
         }

         // Collections.sort is stable, so diagrams the comparator ties keep their store order.
         Collections.sort( children, new StoryOrderComparator( this, categoryOrder ) );
      }

      return children.toArray( new Object[children.size()] );
   }

   @Override
   protected boolean hasNoChildren( final Project2 node ) {
      // Stops at the first expandable diagram and so avoids the category lookup and sort that
      // getChildren performs.
      Diagram2[] sources = node.getDiagramStore().getDiagramArray();
      if( sources != null && sources.length > 0 ) {
         for( Diagram2 source : sources ) {
            if( ownerTree.canExpand( source ) ) {
               return false;
            }
         }
      }
      return true;
   }

   @Override
   protected boolean matchesPattern( Project2 node, Pattern pattern ) {
      return false;
   }

}
