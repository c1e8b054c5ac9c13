/*
 * Tree node that builds its children on first access from getChildObjects, with subclasses
 * supplying both that method and createChildNode. getChildAt and getChildCount load the children
 * first. Until loading has happened, isLeaf answers from the child objects without building any
 * nodes. Clearing the loaded flag makes the next access rebuild the children, reusing matching
 * nodes so that their state survives.
 */
package app.treeui;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

abstract class LazyTreeNode extends BaseTreeNode {

    private boolean loaded;

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    private void loadChildren() {
        if (loaded) {
            return;
        }

        // Set before anything else because the loop below calls getChildCount and getChildAt,
        // which call back into this method; the early return above ends that recursion.
        loaded = true;

        Object[] objects = getChildObjects();

        if (objects != null) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < objects.length; ++i) {
                DefaultMutableTreeNode node = null;

                // An existing child that matchesNode pairs with this object is kept as is;
                // otherwise a new node is created. The new list therefore follows the order of
                // getChildObjects.
                for (int childIndex = 0, count = getChildCount();
                     childIndex < count; childIndex++) {
                    DefaultMutableTreeNode child = (DefaultMutableTreeNode)getChildAt(childIndex);

                    if (matchesNode(child, objects[i])) {
                        node = child;
                        list.add(node);
                        break;
                    }
                }

                if (node == null) {
                    list.add(createChildNode(objects[i]));
                }
            }

            // Old children without a match are dropped when all children are removed and the list
            // is added back; e.g. old [A, B] with objects [B, C] ends as [B, new C].
            removeAllChildren();

            final int size = list.size();
            for (int i = 0; i < size; ++i) {
                add((MutableTreeNode)list.get(i));
            }
        } else {
            // A null result leaves the node with no children.
            removeAllChildren();
        }
    }

    protected boolean matchesNode(DefaultMutableTreeNode node,
                                  Object userObject) {
        // The default match is equality of the user object, so each child object must be non-null.
        return userObject.equals(node.getUserObject());
    }

    protected abstract Object[] getChildObjects();

    protected abstract DefaultMutableTreeNode createChildNode(Object object);

    public TreeNode getChildAt(int index) {
        loadChildren();
        return super.getChildAt(index);
    }

    public int getChildCount() {
        loadChildren();
        return super.getChildCount();
    }

    public boolean isLeaf() {
        if (!loaded) {
            Object[] objects = getChildObjects();
            return objects == null || objects.length < 1;
        } else {
            return super.isLeaf();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }
}
