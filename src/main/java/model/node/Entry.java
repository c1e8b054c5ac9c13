package model.node;

import app.lexer2.TreeNode2;
import app.model.ModelElement3;

/**
 * An entry of the code model: a folder, a type or a member that mirrors one model element and,
 * once the source is parsed, the syntax tree node it was read from.
 */
public abstract class Entry {

    private ModelElement3 modelElement;
    private TreeNode2 codeItem;

    public ModelElement3 getModelElement() {
        return modelElement;
    }

    public void setModelElement(ModelElement3 value) {
        modelElement = value;
    }

    public ModelElement3 getElement() {
        return getModelElement();
    }

    public void setElement(ModelElement3 value) {
        setModelElement(value);
    }

    public TreeNode2 getCodeItem() {
        return codeItem;
    }

    public void setCodeItem(TreeNode2 value) {
        codeItem = value;
    }

    /** The syntax tree node this entry was read from: the code item. */
    public TreeNode2 getSyntaxNode() {
        return getCodeItem();
    }

    public TreeNode2 getTreeNode() {
        return getCodeItem();
    }

    /** The entry that holds this one, or null for a root. */
    public abstract Entry getParentEntry();

    /** The name of the model element, or null without one. */
    public String getEntryName() {
        ModelElement3 element = getModelElement();
        return element == null ? null : element.getName();
    }

    public String getLabel() {
        return getEntryName();
    }

    /** An entry is an orphan when it no longer mirrors a model element. */
    public boolean isOrphan() {
        return getModelElement() == null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getEntryName() + "]";
    }

    /** The model element the entry mirrors. */
    public ModelElement3 getModel() {
        return getModelElement();
    }

    /** The syntax tree node the entry was read from. */
    public TreeNode2 getSourceTree() {
        return getCodeItem();
    }

    // The entry's state in a synchronization (its kind), as the code synchronizer keeps it.
    private int kind;

    public int getKind() {
        return kind;
    }

    public void setKind(int value) {
        kind = value;
    }

    /** The syntax tree node the entry mirrors: its code item. */
    public void setSyntaxNode(TreeNode2 node) {
        setCodeItem(node);
    }

    /** Stores the element's code signature, so the next synchronization sees it unchanged. */
    public void updateCodeSignature() {
        getModelElement().setModelPropertyAsString("codeSignature", getEntryName());
    }

    /** After a synchronization: the stored code signature follows the element again. */
    public void refresh() {
        if (getModelElement() != null) {
            updateCodeSignature();
        }
    }
}
