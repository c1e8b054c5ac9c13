/*
 * Filterable tree node for a diagram element. Its children come from ModelTree.childrenOf for the
 * element's diagram and the element itself. The leaf test scans that diagram for an accepted
 * element owned by this one, and filtering matches the element's name.
 */
package ui.modeltree;

import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

import app.diagram.DiagramElement;

final class ModelFilterNode extends FilterableTreeNode<DiagramElement> {
   final ModelTree ownerTree;

   public ModelFilterNode( final ModelTree modelTree, final DiagramElement userObject ) {
      super( modelTree, userObject );
      ownerTree = modelTree;
   }

   @Override
   protected Object[] getChildren( DiagramElement node ) {
      return ownerTree.childrenOf( node.getDiagram(), node );
   }

   @Override
   protected boolean hasNoChildren( final DiagramElement node ) {
      Iterator it = node.getDiagram().elementIterator();
      if( it != null ) {
         while( it.hasNext() ) {
            final DiagramElement child = (DiagramElement)it.next();
            // Returns false at the first accepted element whose owner node is this very element,
            // compared by identity. Each lookup gets a fresh HashSet.
            if( ownerTree.acceptsNode( child ) && ownerTree.findOwnerNode( child, new HashSet<>() ) == node ) {
               return false;
            }
         }
      }
      return true;
   }

   @Override
   protected boolean matchesPattern( DiagramElement node, Pattern pattern ) {
      String name = node.getName();
      // A null name is matched as empty text, so a pattern that matches empty text, such as ".*",
      // still matches.
      if( name == null ) {
         name = "";
      }
      return pattern.matcher( name ).find();
   }
}
