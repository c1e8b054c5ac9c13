/*
 * Hidden root of a tree: it keeps the Sheet array as its user object and lazily turns each
 * non-null sheet into a GroupNode2 child.
 */
package app.tree3;

import v.form.Sheet;

class ArrayNode extends LazyNode {
    private final Sheet[] children;
    final ImportSelectionDialog host;

    public ArrayNode(ImportSelectionDialog host, Sheet[] children) {
        super();
        this.host = host;
        this.children = children;
        setUserObject(this.children);
    }

    @Override
    protected LazyNode createChild(Object object) {
        return new GroupNode2(host, (Sheet) object);
    }

    @Override
    protected Object[] childObjects() {
        return children;
    }

    @Override
    protected boolean hasChildObjects() {
        // An empty but non-null array still counts as having children here, so the root reports
        // itself as a non-leaf until its children are loaded.
        return children != null;
    }

}
