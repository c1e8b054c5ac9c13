package app.filetree2;

import java.util.Comparator;

import javax.swing.tree.TreePath;

/**
 * Orders TreePaths by element count, shallowest first. For example, a path of 2 elements sorts
 * before a path of 4. Equal depths compare as 0, so their relative order is kept by the stable
 * sort.
 */
class DepthComparator implements Comparator
{

    final DragStarter gestureListener;

    DepthComparator(DragStarter gestureListener)
    {
        this.gestureListener = gestureListener;
    }

    /**
     * Compare two paths by depth.
     *
     * @param node TreePath
     * @param object TreePath
     * @return int
     */
    public int compareDepth(TreePath node, TreePath object) {
      // Path counts are small and positive, so subtraction cannot overflow.
      return node.getPathCount() - object.getPathCount();
    }

    //============================= Comparator Interface Methods ==============

    /**
     * Compare two objects (implementation of Comparator interface). Sort
     * shallower paths before deeper ones.
     *
     * @param o1 Object
     * @param o2 Object
     * @return int
     * @see Comparator
     */
    public int compare(Object o1, Object o2) {
      return compareDepth((TreePath) o1, (TreePath) o2);
    }

    //=========================== End Comparator Interface Methods ============
}
