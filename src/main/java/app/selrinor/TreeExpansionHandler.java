package app.selrinor;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 監聽節點展開事件, 根節點收合後會再展開.<p>
 */
class TreeExpansionHandler implements TreeExpansionListener {

   final DatabaseTreePanel owner; 

   TreeExpansionHandler(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void treeCollapsed(TreeExpansionEvent treeexpansionevent) {
      DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) treeexpansionevent
            .getPath().getLastPathComponent();
      // Only the root is re-expanded, so it stays open; other nodes collapse normally. The event
      // source must be a JTree.
      if (defaultmutabletreenode.isRoot()) {
         JTree jtree = (JTree) treeexpansionevent.getSource();
         jtree.expandPath(treeexpansionevent.getPath());
      }
   }

   /**
    * Expansion needs no handling.
    */
   public void treeExpanded(TreeExpansionEvent treeexpansionevent) {
   }
   
}
