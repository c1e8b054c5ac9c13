package teamwork.ui;

/**
 * Keeps the children on the CompareNode itself rather than in a table; any item that is not a
 * CompareNode fails the cast with a ClassCastException.
 */
class CompareNodeChildren implements ChildAccessor {
    final ProjectViewPanel controller;

    CompareNodeChildren(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public CompareNode[] getChildren(Object item) {
        return ((CompareNode) item).getChildren();
    }

    public void setChildren(Object item, CompareNode[] values) {
        ((CompareNode) item).setChildren(values);
    }
}
