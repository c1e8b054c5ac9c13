package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.tree.FilterTreeModel;

/**
 * 清除查詢字串.</p>
 */
class ClearButtonListener implements ActionListener {

   final DatabaseTreePanel owner;

   ClearButtonListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   /**
    * Reapplies the filter with the cleared field text so the tree matches the field.
    */
   public void actionPerformed(ActionEvent actionevent) {
      owner.filterField.setText("");
      ((FilterTreeModel) owner.getTree().getModel())
            .applyFilter(owner.filterField.getText());
   }
}
