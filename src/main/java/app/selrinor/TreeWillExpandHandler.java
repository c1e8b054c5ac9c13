package app.selrinor;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import app.model.ModelElementHolder;
import app.orm.ui.ColumnNode;

/**
 * 網路樹展開事件.</p>
 */
class TreeWillExpandHandler implements TreeWillExpandListener {

   final DatabaseTreePanel owner;

   TreeWillExpandHandler(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   /**
    * Collapse is never vetoed.
    */
   public void treeWillCollapse(TreeExpansionEvent treeexpansionevent)
         throws ExpandVetoException {

   }

   /**
    * Runs before the node expands, so synced columns show in the same expansion. Only ColumnNode
    * is handled, and its user object must be a ModelElementHolder.
    */
   public void treeWillExpand(TreeExpansionEvent treeexpansionevent)
         throws ExpandVetoException {

      TreePath treepath = treeexpansionevent.getPath();
      Object obj = treepath.getLastPathComponent();
      if (obj instanceof ColumnNode) {
         ColumnNode tablenode = (ColumnNode) obj;
         ModelElementHolder holder = (ModelElementHolder) tablenode
               .getUserObject();
         // The holder is refreshed on every expansion, even when children are already present;
         // syncColumns runs only when none are.
         holder.refresh();
         // Remove the node when it has no children and loading them fails
         if (tablenode.getChildCount() == 0
               && !tablenode.syncColumns(owner.connectionSetting,
                     owner.connection)) {
            ((DefaultTreeModel) owner.getTree().getModel())
                  .removeNodeFromParent(tablenode);
         }
      }
   }
}
