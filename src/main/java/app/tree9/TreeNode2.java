/*
 * Navigation contract implemented by both plain tree nodes and map-backed views.
 */
package app.tree9;

import app.graph.Cursor2;

public interface TreeNode2
{

    TreeNode2 getParent();

    Cursor2 childIterator();

    boolean isRoot();
    boolean isLeaf();

    int getDepth();

}
