package ui.modeltree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree node that has a filtering function.
 */
abstract class FilterableTreeNode<Value> extends BaseTreeNode {
   /**
    * The wrapped object, also set as the user object.
    */
   private Value value;
   private Object[] cachedChildren;
   final ModelTree owner;

   public FilterableTreeNode( final ModelTree modelTree, final Object userObject ) {
      owner = modelTree;
      this.value = (Value)userObject;
      setUserObject( userObject );
   }

   public Value getValue() {
      return value;
   }

   @Override
   protected final Object[] getChildObjects() {
      // Children are computed once and then cached; applyFilter is the only place that replaces
      // the cache.
      if( cachedChildren == null ) {
         cachedChildren = getChildren( value );
      }
      return cachedChildren;
   }

   protected abstract Object[] getChildren( Value value );

   @Override
   protected final boolean isChildless() {
      // Not cached: evaluated again on every call.
      return hasNoChildren( value );
   }

   protected abstract boolean hasNoChildren(  final Value value );

   /**
    * Applies the filter pattern to this subtree.
    * <p/>
    * Filters children first and if a child can be filtered it is removed from the tree. If no children remain the node filters itself according to the pattern or,
    * if the pattern is null, the node is visible.
    *
    * @param pattern
    * @return True if this node is filtered, false if it is visible.
    */
   public final boolean applyFilter( final Pattern pattern ) {
      // A node starts as filtered; it stays so only if all filterable children are filtered and it
      // does not match itself.
      boolean ret = true;
      boolean changed = false;
      boolean matches = true;
      final int childCount = getChildCount();
      // Copied into a mutable list so indexes stay aligned with the child nodes while removing.
      final List<Object> newChildren = new ArrayList<Object>( Arrays.asList( getChildObjects() ) );
      if( pattern != null ) {
         // Filter by pattern (custom filter)
         matches = matchesPattern( value, pattern );
      }
      // Visit the children and apply the filter to them
      // Run the children in reversed order to not need to reposition the index
      for( int i = childCount - 1; i >= 0; --i ) {
         final TreeNode child = getChildAt( i );
         if( child instanceof FilterableTreeNode ) {
            final FilterableTreeNode filterableTreeNode = (FilterableTreeNode)child;
            final boolean childFiltered = filterableTreeNode.applyFilter( pattern );
            if( childFiltered ) {
               remove( i ); // Keeps cachedChildren intact
               newChildren.remove( i );
               changed = true;
            }
            ret &= childFiltered;
         }
         else {
            // Any non-filterable child keeps this node visible.
            matches = true;
         }
      }
      if( matches ) {
         ret = false;
      }
      if( changed ) {
         // The cache is replaced only after a removal, so later child builds skip filtered
         // entries.
         cachedChildren = newChildren.toArray();
         // Call node-structure-changed to get the tree to update
         ((DefaultTreeModel)owner.getModel()).nodeStructureChanged( this );
      }
      return ret;
   }

   protected abstract boolean matchesPattern( final Value value, final Pattern pattern );

   @Override
   protected final DefaultMutableTreeNode createChildNode( Object child ) {
      return owner.createNode( child );
   }
}
