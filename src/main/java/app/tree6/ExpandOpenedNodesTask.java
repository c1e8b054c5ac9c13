/*
 * Runnable that expands the first-level folders of a navigator tree whose category is marked
 * visible. The category is looked up in the UI options by the folder's id. Only direct children of
 * the root that are FolderNode2 are checked, and each expanded path is just the root and the
 * folder.
 */
package app.tree6;

import java.util.Enumeration;

import javax.swing.tree.TreePath;

import app.diagram7.DiagramCategory;
import app.settings2.OptionsRegistry;

class ExpandOpenedNodesTask implements Runnable
{
   final DiagramNavigatorTree tree;
   final EvneRenNode rootNode;

   ExpandOpenedNodesTask(DiagramNavigatorTree tree, EvneRenNode rootNode)
   {
      this.tree = tree;
      this.rootNode = rootNode;
   }

   public void run()
   {
      for (Enumeration iter = rootNode.children(); iter.hasMoreElements();)
      {
         Object node = iter.nextElement();

         if (node instanceof FolderNode2)
         {
            // The folder's user object is taken as the category id. An unknown id gives null and
            // leaves the folder collapsed.
            String id = (String)((FolderNode2)node).getUserObject();

            DiagramCategory category =
               OptionsRegistry.getInstance().getUiOptions().findCategory(id);

            if (category != null && category.isVisible())
               tree.expandPath(new TreePath(new Object[] {rootNode, node}));
         }
      }
   }
}
