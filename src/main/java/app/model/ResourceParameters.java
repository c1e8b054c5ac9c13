package app.model;

/**
 * The parameters of a resource: its children.
 */
public interface ResourceParameters extends ModelElement3 {

    /** The parameters, in their order. */
    default ResourceParameter[] getItems() {
        java.util.List<ResourceParameter> items = new java.util.ArrayList<ResourceParameter>();
        ModelElement3[] children = toChildrenArray();
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i] instanceof ResourceParameter) {
                items.add((ResourceParameter) children[i]);
            }
        }
        return items.toArray(new ResourceParameter[items.size()]);
    }
}
