/*
 * Root node for the editable tree: it holds the same lazy Sheet array as ArrayNode, but wraps each
 * sheet as a ProjectNode instead of a GroupNode2.
 */
package app.tree3;

import v.form.Sheet;

class ArrayChildNode extends ArrayNode {
    final ImportSelectionDialog host5;

    public ArrayChildNode(ImportSelectionDialog host, Sheet[] diagrams) {
        super(host, diagrams);
        this.host5 = host;
    }

    @Override
    protected LazyNode createChild(Object object) {
        return new ProjectNode(host5, (Sheet) object);
    }
}
