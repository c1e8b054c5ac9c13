/*
 * Leaf node holding one string as its user object; it never loads children and cannot be edited.
 */
package app.tree3;

class StringNode extends LazyNode {
    final ImportSelectionDialog host;

    public StringNode(ImportSelectionDialog host, String stringValue) {
        super();
        this.host = host;
        setUserObject(stringValue);
        setEditable(false);
    }

    @Override
    protected LazyNode createChild(Object obj) {
        return null;
    }

    @Override
    protected Object[] childObjects() {
        return null;
    }

    @Override
    protected boolean hasChildObjects() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        // A child of a LazyNode takes that parent's enabled state, so strings grey out along with
        // their widget; only a detached node uses its own flag.
        if (getParent() instanceof LazyNode) {
            return (((LazyNode) getParent()).isEnabled());
        }
        return super.isEnabled();
    }

}
