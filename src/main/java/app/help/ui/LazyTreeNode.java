/*
 * Tree node that builds its children on first demand. getChildAt and getChildCount call
 * loadChildren, which fetches child descriptors from the subclass once, reuses existing child
 * nodes that match a descriptor, and creates the rest. Until loading has happened, isLeaf checks
 * the descriptors directly instead of loading. setLoaded(false) makes the next access rebuild the
 * children.
 */
package app.help.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

@SuppressWarnings("serial")
abstract class LazyTreeNode extends DefaultMutableTreeNode {
    
    private boolean loaded;

    public void setLoaded(boolean ___loaded) {
        loaded = ___loaded;
    }
    
    private void loadChildren() {
        
        if (loaded) {
            return;
        }
        // The flag is set before loading because the loop below calls getChildCount and
        // getChildAt, which would otherwise re-enter loadChildren endlessly.
        loaded = true;
        
        Object[] children = fetchChildObjects();
        if (children != null) {
            List list = new ArrayList();
            int ccount;
            // Children end up in descriptor order. An existing node is kept when matchesChild
            // accepts it, and nodes with no matching descriptor are dropped. A descriptor for
            // which createChildNode returns null is skipped.
            C1:for (Object o : children) {
                DefaultMutableTreeNode n = null;
                ccount = getChildCount();
                for (int i = 0; i < ccount; i ++) { 
                    DefaultMutableTreeNode dmtn =
                        (DefaultMutableTreeNode) getChildAt(i);
                    if (matchesChild(dmtn, o)) {
                        n = dmtn;
                        list.add(n);
                        continue C1;
                    }
                }
                if (n == null) {
                    n = createChildNode(o);
                    if (n != null) {
                        list.add(n);
                    }
                }
            }
            removeAllChildren();
            ccount = list.size();
            for (int x = 0; x < ccount; x++) {
                add((MutableTreeNode) list.get(x));
            }
        } else {
            // A null descriptor array clears all children.
            removeAllChildren();
        }
    }
    
    protected boolean matchesChild(DefaultMutableTreeNode ___dmtn, Object ___o) {
        // The default match compares the descriptor to the node's user object with equals; a null
        // descriptor throws NullPointerException here.
        return ___o.equals(___dmtn.getUserObject());
    }
    
    protected abstract Object[] fetchChildObjects();
    
    protected abstract DefaultMutableTreeNode createChildNode(Object ___descriptor);

    @Override
    public TreeNode getChildAt(int ___index) {
        loadChildren();
        return super.getChildAt(___index);
    }

    @Override
    public int getChildCount() {
        loadChildren();
        return super.getChildCount();
    }
    
    @Override
    public boolean isLeaf() {
        if (!loaded) {
            Object[] kids = fetchChildObjects();
            return (kids == null || kids.length < 1);
        }
        return super.isLeaf();
    }
    
    public boolean isLoaded() {
        return loaded;
    }
}
