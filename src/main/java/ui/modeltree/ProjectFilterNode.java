/*
 * Filterable node for a diagram. Its children come from ModelTree.childrenOf with a null element,
 * whereas ModelFilterNode passes itself. It is a leaf unless some association of the diagram
 * passes acceptsProject, and filtering matches the diagram name.
 */
package ui.modeltree;

import java.util.Iterator;
import java.util.regex.Pattern;

import ui.diagram.AssociationElement;
import app.diagram.Diagram2;

final class ProjectFilterNode extends FilterableTreeNode<Diagram2> {
   final ModelTree ownerTree;

   public ProjectFilterNode( final ModelTree modelTree, final Diagram2 value ) {
      super( modelTree, value );
      ownerTree = modelTree;
   }

   @Override
   protected Object[] getChildren( Diagram2 node ) {
      return ownerTree.childrenOf( node, null );
   }

   @Override
   protected boolean hasNoChildren( final Diagram2 project ) {
      // Returns false at the first accepted association. A null iterator or an empty one means no
      // children.
      Iterator it = project.associationIterator();
      if( it != null ) {
         while( it.hasNext() ) {
            final AssociationElement assoc = (AssociationElement)it.next();
            if( ownerTree.acceptsProject( assoc ) ) {
               return false;
            }
         }
      }
      return true;
   }

   @Override
   protected boolean matchesPattern( Diagram2 node, Pattern pattern ) {
      String name = node.getName();
      // A null name is matched as empty text.
      if( name == null ) {
         name = "";
      }
      return pattern.matcher( name ).find();
   }
}
