/*
 * Non-editable widget node whose children are StringNode leaves, one for each non-null string in
 * the given array.
 */
package app.tree3;

import v.form.Widget;

class NameListNode extends ItemNode2 {
    private String[] children;
    final ImportSelectionDialog host;

    public NameListNode(ImportSelectionDialog host, Widget item, String[] children) {
        super(host, item);
        this.host = host;
        this.children = children;
        setEditable(false);
    }

    @Override
    protected LazyNode createChild(Object object) {
        return new StringNode(host, (String) object);
    }

    @Override
    protected Object[] childObjects() {
        return children;
    }

    @Override
    protected boolean hasChildObjects() {
        // A null array makes the node a leaf; an empty array still reports children until they are
        // loaded.
        return children != null;
    }
}
