/*
 * Tree node that builds its children only when Swing first asks for the count or a child, through
 * the createChild, childObjects and hasChildObjects hooks. Before loading, isLeaf answers from
 * hasChildObjects, so expand handles appear without any child nodes being created. Each node also
 * carries editable and enabled flags that the trees and renderers read.
 */
package app.tree3;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

abstract class LazyNode extends DefaultMutableTreeNode {
    private boolean loaded;
    private boolean editable;
    private boolean enabled = true;

    private void loadChildren() {
        if (!loaded) {
            // The flag is set first because super.add calls getChildCount, which re-enters this
            // method. Null entries, and null results from createChild, are skipped.
            loaded = true;
            Object[] children = childObjects();
            if (children != null) {
                for (int i = 0, len = children.length; i < len; i++) {
                    Object object = children[i];
                    if (object != null) {
                        LazyNode node = createChild(object);
                        if (node != null)
                            super.add(node);
                    }
                }
            }
        }
    }

    public void setEditable(boolean b) {
        this.editable = b;
    }

    public boolean isEditable() {
        return this.editable;
    }

    protected abstract LazyNode createChild(Object object);

    protected abstract Object[] childObjects();

    protected abstract boolean hasChildObjects();

    public Icon getIcon() {
        return null;
    }

    @Override
    public int getChildCount() {
        loadChildren();
        return super.getChildCount();
    }

    @Override
    public TreeNode getChildAt(int i) {
        loadChildren();
        return super.getChildAt(i);
    }

    @Override
    public boolean isLeaf() {
        // A node whose child objects are all null reports itself as a non-leaf here but becomes a
        // leaf once loaded.
        if (!loaded)
            return !hasChildObjects();
        else
            return super.isLeaf();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean en) {
        this.enabled = en;
    }


}
