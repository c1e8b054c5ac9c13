/*
 * Non-editable tree whose root is a plain ArrayNode, which wraps each sheet as a GroupNode2.
 */
package app.tree3;

import v.form.Sheet;

class ReadOnlyTree extends ModelTree {
    final ImportSelectionDialog host4;

    public ReadOnlyTree(ImportSelectionDialog host) {
        super(host);
        this.host4 = host;
        setEditable(false);
    }

    @Override
    protected ArrayNode createRoot(Sheet[] diagrams) {
        return new ArrayNode(host, diagrams);

    }
}
