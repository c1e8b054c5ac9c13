package app.model;

/**
 * The output elements of a service task's call: its children.
 */
public interface OutputElements extends ModelElement3 {

    default int metaModelElementCount() {
        ModelElement3[] children = toChildrenArray();
        return children == null ? 0 : children.length;
    }

    /** The items, in their order. */
    default OutputElement[] getItems() {
        java.util.List<OutputElement> items = new java.util.ArrayList<OutputElement>();
        ModelElement3[] children = toChildrenArray();
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i] instanceof OutputElement) {
                items.add((OutputElement) children[i]);
            }
        }
        return items.toArray(new OutputElement[items.size()]);
    }
}
