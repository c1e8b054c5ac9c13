/*
 * Swing tree node that builds its children on first demand: getChildAt and getChildCount both load
 * them through fetchChildObjects and createChildNode, which subclasses implement. setLoaded(false)
 * makes the next access load them again. A reload reuses matching child nodes and then asks the
 * tree returned by getTree to refresh on the event thread.
 */
package app.filebrowser;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

abstract class LazyTreeNode extends DefaultMutableTreeNode
{
   private boolean loaded;

   public void setLoaded(boolean loaded)
   {
      this.loaded = loaded;
   }

   public boolean isLoaded()
   {
      return this.loaded;
   }

   protected abstract JTree getTree();

   private void loadChildren()
   {
      if(!this.loaded)
      {
         // The flag is set before fetching because the getChildCount and getChildAt calls below
         // enter loadChildren again; without it they would recurse.
         this.loaded = true;
         Object[] items = this.fetchChildObjects();
         if(items != null)
         {
            // Example: with existing children A and B and fetched items B and C, B keeps its node,
            // C gets a new one and A is dropped; the new order follows the fetched items.
            ArrayList children = new ArrayList();

            for(int index = 0; index < items.length; ++index)
            {
               Object item = items[index];
               DefaultMutableTreeNode found = null;
               int childCount = this.getChildCount();

               // reuse an existing child node that already represents the item
               for(int childIndex = 0; childIndex < childCount; ++childIndex)
               {
                  DefaultMutableTreeNode child = (DefaultMutableTreeNode)this.getChildAt(childIndex);
                  if(this.matchesChild(child, item))
                  {
                     found = child;
                     children.add(child);
                     break;
                  }
               }

               if(found == null)
               {
                  DefaultMutableTreeNode created = this.createChildNode(item);
                  // When createChildNode returns null, that item is left out.
                  if(created != null)
                  {
                     children.add(created);
                  }
               }
            }

            this.removeAllChildren();
            int size = children.size();

            for(int index = 0; index < size; ++index)
            {
               this.add((MutableTreeNode)children.get(index));
            }
         }
         else
         {
            this.removeAllChildren();
         }

         SwingUtilities.invokeLater(new LazyTreeNodeUpdater(this));
      }
   }

   /**
    * By default a node matches when its user object equals the item; subclasses may override this.
    */
   protected boolean matchesChild(DefaultMutableTreeNode node, Object item)
   {
      return item.equals(node.getUserObject());
   }

   protected abstract Object[] fetchChildObjects();

   protected abstract DefaultMutableTreeNode createChildNode(Object item);

   public TreeNode getChildAt(int index)
   {
      this.loadChildren();
      return super.getChildAt(index);
   }

   public int getChildCount()
   {
      this.loadChildren();
      return super.getChildCount();
   }

   /**
    * Before loading, answers from a fresh fetch without building any nodes, so each call fetches
    * again; a null or empty result means the node is a leaf.
    */
   public boolean isLeaf()
   {
      if(!this.loaded)
      {
         Object[] items = this.fetchChildObjects();
         return items == null || items.length < 1;
      }
      else
      {
         return super.isLeaf();
      }
   }
}
