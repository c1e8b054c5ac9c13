package app.selrinor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.tree.FilterTreeModel;

/**
 * Key按下事件.</p>
 */
class FilterKeyListener extends KeyAdapter {

   final DatabaseTreePanel owner;

   FilterKeyListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   /**
    * The filter runs only on Enter, not on every keystroke. The tree model must be a
    * FilterTreeModel.
    */
   public void keyPressed(KeyEvent keyevent) {
      int keyCode = keyevent.getKeyCode();
      // 10 = Enter
      if (keyCode == 10) {
         ((FilterTreeModel) owner.getTree().getModel())
               .applyFilter(owner.filterField.getText());
      }
   }
}
