package app.classifier.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A folder of a ModelTree that fills itself on first use: when it is expanded, counted or asked
 * for content. refresh empties it so that it fills again, at once when asked to.
 */
abstract class CategoryNode extends DefaultMutableTreeNode {

    private boolean loaded;
    private boolean loading;

    CategoryNode(Object userObject) {
        super(userObject, true);
    }

    /** Adds the folder's rows. */
    protected abstract void fill();

    public boolean isLoaded() {
        return loaded;
    }

    /** Fills the folder unless it is filled already. */
    public void load() {
        if (!loaded && !loading) {
            loading = true;
            try {
                fill();
            } finally {
                loading = false;
            }
            loaded = true;
        }
    }

    /** Empties the folder so it fills again on next use, or now when reload is set. */
    public void refresh(boolean reload) {
        removeAllChildren();
        loaded = false;
        if (reload) {
            load();
        }
    }

    /** Whether the folder has rows, once filled. */
    public boolean hasContent() {
        load();
        return super.getChildCount() > 0;
    }

    @Override
    public boolean isLeaf() {
        return false;
    }

    @Override
    public int getChildCount() {
        load();
        return super.getChildCount();
    }
}
