package app.selrinor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.tree.DefaultTreeModel;

/**
 * 當下拉式選單狀態改變後觸發.</p>
 */
class DatabaseComboListener implements ItemListener {

   final DatabaseTreePanel owner;

   DatabaseComboListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   /**
    * The tree is notified of the root's new structure on every path.
    */
   public void itemStateChanged(ItemEvent itemevent) {
      // Settings are pushed to the root on every change, select or deselect.
      owner.rootNode.setSettings(owner.settings);
      // Deselection, or no selected item, empties the tree. Children load
      // only when connectSelected returns true.
      if (itemevent.getStateChange() == ItemEvent.SELECTED
            && owner.databaseCombo.getSelectedItem() != null) {
         if (owner.connectSelected()) {
            owner.rootNode.loadChildren(owner.connectionSetting,
                  owner.connection);
         }
      } else {
         owner.rootNode.removeAllChildren();
      }
      ((DefaultTreeModel) owner.tree.getModel())
            .nodeStructureChanged(owner.rootNode);
   }
}
