package app.filetree2;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class DragStarter implements DragGestureListener
{

    final FileTree2 tree;

    DragStarter(FileTree2 tree)
    {
        this.tree = tree;
    }

    /**
     * Nothing is dragged with an empty selection. Only the topmost selected paths are kept, so
     * moving a folder does not also move its selected contents on their own.
     */
    public void dragGestureRecognized(DragGestureEvent dge)
    {
        // Obtain tree paths of selected elements.
        TreePath[] dragPaths = tree.getSelectionPaths();
        if (dragPaths != null && dragPaths.length > 0) {
          // Paths are ordered from low to high depth, so that ancestors
          // come before their descendants.
          Arrays.sort(dragPaths, new DepthComparator(this));
          List paths = new ArrayList();
          int i;
          // Always add the first path.
          paths.add(dragPaths[0]);
          // If a path is not a descendant of any path already in the
          // list then add it; else it is covered by that path.
          for (i = 1; i < dragPaths.length; i++) {
            TreePath path = dragPaths[i];
            boolean found = false;
            // Sorting by depth guarantees that any ancestor of this path is already in the list.
            for (int j = paths.size()-1; j >=0; j--) {
              TreePath isDescendent = (TreePath)paths.get(j);
              if (isDescendent.isDescendant(path)) {
                found = true;
                break;
              }
            }
            if (!found)
              paths.add(path);
          }
          TreePath[] remove = new TreePath[paths.size()];
          paths.toArray(remove);

          List files = new ArrayList();
          for (i = 0; i < remove.length; i++) {
            TreePath path = remove[i];
            // Obtain the object represented by the current path.
            Object o = ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
            // Nodes without a VersionedItem, such as the root, are left out. If nothing remains,
            // no drag starts.
            if (o instanceof VersionedItem) {
                VersionedItem file = (VersionedItem)o;
                if (file!=null) files.add(file);
            }
          }

          if (!files.isEmpty()) {
              FileTransferable xfer = new FileTransferable((VersionedItem[])files.toArray(
                      new VersionedItem[files.size()]));
              dge.startDrag(DragSource.DefaultMoveDrop, xfer, new NoOpDragListener(this));
          }

        }
    }
}
