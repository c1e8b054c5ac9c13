package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 清除Table Action.</p>
 */
class DropMenuListener implements ActionListener {

   final DatabaseTreePanel owner;

   DropMenuListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      // Logs the drop, loads every selected node, then appends the script built for the selection.
      owner.project.appendMessage(
            1,
            (new StringBuilder()).append("Drop ")
                  .append(owner.describeSelection()).toString());
      // The database code comes from the combo's selected item text.
      int databaseCode = owner.getDatabaseCode(owner.getDatabaseCombo()
            .getSelectedItem().toString());
      // Each selected node is loaded over the current connection before the drop script is
      // created.
      for (int j = 0; j < owner.selectionHelper.getSelectedNodes().length; j++) {
         (owner.selectionHelper.getSelectedNodes())[j].load(owner.connectionSetting,
               owner.connection);
      }

      owner.project.appendResult(owner.javaActionHandler.createDropScript(databaseCode,
            owner.selectionHelper.getSelection()));
   }
}
