package app.model;

/**
 * The input elements of a service task's call: its children.
 */
public interface InputElements extends ModelElement3 {

    default int metaModelElementCount() {
        ModelElement3[] children = toChildrenArray();
        return children == null ? 0 : children.length;
    }

    /** The items, in their order. */
    default InputElement[] getItems() {
        java.util.List<InputElement> items = new java.util.ArrayList<InputElement>();
        ModelElement3[] children = toChildrenArray();
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i] instanceof InputElement) {
                items.add((InputElement) children[i]);
            }
        }
        return items.toArray(new InputElement[items.size()]);
    }
}
