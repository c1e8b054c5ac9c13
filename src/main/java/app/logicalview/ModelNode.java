package app.logicalview;

import javax.swing.tree.DefaultMutableTreeNode;

import app.galriza.LevelOption;
import app.model.ModelElement2;

/**
 * A node of the logical tree that shows one model element. The node tells its listener of its
 * changes; the options it was made with (getDiagram) are handed on to the nodes made under it.
 * A node of an element that holds no others is a leaf; FolderNode shows the elements that do.
 */
public class ModelNode extends DefaultMutableTreeNode {

    private final LevelOption options;
    private ModelElement2 modelElement;
    protected EvneRenListener listener;

    public ModelNode(LevelOption options) {
        this.options = options;
    }

    /** The element is the node's user object too, so nodes are found by their elements. */
    public void setModelElement(ModelElement2 m) {
        modelElement = m;
        setUserObject(m);
    }

    public ModelElement2 getModelElement() {
        return modelElement;
    }

    public LevelOption getDiagram() {
        return options;
    }

    public void setListener(EvneRenListener listener) {
        this.listener = listener;
    }

    public EvneRenListener getListener() {
        return listener;
    }

    /** Tells the listener that this node changed in place. */
    public void notifyListener() {
        if (listener != null) {
            listener.onNodeChanged(this);
        }
    }

    /** The label follows the element's name; the tree is told to draw it again. */
    protected void refreshLabel() {
        notifyListener();
    }

    /**
     * The counterpart of FolderNode.attachListeners, run when the node leaves the tree: a node that
     * hangs listeners of its own on its element takes them off here; this one hangs none.
     */
    protected void detachListeners() {
    }

    public String getDisplayName() {
        return modelElement != null ? modelElement.getName() : "";
    }

    @Override
    public boolean getAllowsChildren() {
        return false;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
