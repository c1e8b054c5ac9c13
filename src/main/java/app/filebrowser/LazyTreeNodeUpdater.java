/*
 * LazyTreeNode posts this after a load; it refreshes the node's tree, if there is one, on the
 * event thread.
 */
package app.filebrowser;

import javax.swing.JTree;

class LazyTreeNodeUpdater implements Runnable
{
   final LazyTreeNode owner;

   LazyTreeNodeUpdater(LazyTreeNode owner)
   {
      this.owner = owner;
   }

   public void run()
   {
      JTree tree = this.owner.getTree();
      if(tree != null)
      {
         tree.updateUI();
      }

   }
}
