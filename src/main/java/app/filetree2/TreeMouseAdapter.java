package app.filetree2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/**
 * Popup handling is tried on both press and release because platforms differ in which event is the
 * popup trigger.
 */
class TreeMouseAdapter extends MouseAdapter
{

    final FileTree2 tree;

    TreeMouseAdapter(FileTree2 tree)
    {
        this.tree = tree;
    }

    /**
     * Inherited from MouseAdapter
     *
     * @param me MouseEvent
     */
    @Override
    public void mousePressed(MouseEvent me) {
        if (!tree.showPopupMenu(me)) {
            if (me.getClickCount()==2) {
              int row = tree.getRowForLocation(me.getX(), me.getY());
              // A double-click opens the selection only when the clicked row is selected. Empty
              // space gives row -1, which is never selected.
              if (tree.isRowSelected(row))
                  tree.controller.openSelected();
            }
        }
    }

    /**
     * Inherited from MouseAdapter
     *
     * @param me MouseEvent
     */
    @Override
    public void mouseReleased(MouseEvent me) {
        // A plain click re-selects the single row through the selection model's direct setter.
        // Modifier clicks keep the default multi-selection behaviour.
        if (!tree.showPopupMenu(me) && !me.isControlDown() && !me.isShiftDown()
            && !me.isMetaDown() && !me.isAltDown()) {
          // Perform operation only if popup menu is not shown and no
          // modifier keys are held.
          int x = me.getX();
          int y = me.getY();
          TreePath path = tree.getPathForLocation(x, y);
          if (path != null) {
            ((SelectionModel)tree.getSelectionModel()).setSelectionPathDirect(path);
          }
        }
    }
}
