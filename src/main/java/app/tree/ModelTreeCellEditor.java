/*
 * Cell editor that never starts editing from a mouse event, so editing begins only through other
 * events such as a programmatic start. Cancelling an edit turns editing off for the whole tree, so
 * callers must make the tree editable again before the next edit.
 */
package app.tree;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ModelTreeCellEditor
	extends DefaultTreeCellEditor {

  private JTree tree;
  private DefaultTreeCellRenderer renderer;

  public ModelTreeCellEditor(
	  JTree tree, DefaultTreeCellRenderer renderer) {
	  
    super(tree, renderer);

    this.tree = tree;
    this.renderer = renderer;
  }

  public void cancelCellEditing() {
    tree.setEditable(false);
    super.cancelCellEditing();
  }

  public boolean isCellEditable(EventObject anEvent) {
    if (anEvent instanceof MouseEvent) {
	    return false;
    }
    return true;
  }
}
