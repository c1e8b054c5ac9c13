package app.model;

/**
 * A list of string values (of an input element): its children.
 */
public interface StringValues extends ModelElement3 {

    default int metaModelElementCount() {
        ModelElement3[] children = toChildrenArray();
        return children == null ? 0 : children.length;
    }

    /** The items, in their order. */
    default model.property.StringValue[] getItems() {
        java.util.List<model.property.StringValue> items = new java.util.ArrayList<model.property.StringValue>();
        ModelElement3[] children = toChildrenArray();
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i] instanceof model.property.StringValue) {
                items.add((model.property.StringValue) children[i]);
            }
        }
        return items.toArray(new model.property.StringValue[items.size()]);
    }
}
