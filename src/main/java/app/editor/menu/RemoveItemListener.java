/*
 * On action, asks the document's tree controller to create a stencil from the held item and, only
 * when that returns non-null, copies the item.
 */
package app.editor.menu;

import app.shape.stencil.Stencil;
import app.stencil.ui.ShapeDirectoryController;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveItemListener implements ActionListener {
   final Stencil item;
   final RecentMenuController owner;


RemoveItemListener(RecentMenuController item1,Stencil item2) {
   owner = item1;
   item = item2;
}

public void actionPerformed(ActionEvent e) {
   ShapeDirectoryController tree = owner.document.getTreeModel();
   if (tree.createStencil(item,true)!=null)
      tree.copyStencil(item);
   }
}
