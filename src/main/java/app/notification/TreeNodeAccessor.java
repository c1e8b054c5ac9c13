/*
 * Lets tree-building code walk any object model through a root, subgroups, children and per-node
 * id, type and HTML. The default methods map builder-style names onto these core methods. A node's
 * id, type and title come straight from getNodeId, getNodeType and getNodeHtml.
 */
package app.notification;

public interface TreeNodeAccessor{
    public boolean isRoot(Object obj);
    public boolean isSubgroup(Object obj);
    public Object[] getSubgroupChildren(Object subgroup);
    public Object[] getRootChildren(Object root);
    public Object[] getChildren(Object obj);
    public String getNodeId(Object node);
    public int getNodeType(Object node);
    public String getNodeHtml(Object node);
    public Object[] getNodeSubgroups(Object node);

    default Object[] childrenOf(Object obj) {
        return getChildren(obj);
    }

    /**
     * False both when getChildren returns null and when it returns an empty array.
     */
    default boolean hasChildren(Object obj) {
        Object[] children = getChildren(obj);
        return children != null && children.length > 0;
    }

    default String idOf(Object node) {
        return getNodeId(node);
    }

    default int typeOf(Object node) {
        return getNodeType(node);
    }

    default String titleOf(Object node) {
        return getNodeHtml(node);
    }

    /** A subgroup (an extension of the flow) is numbered under the step it extends. */
    default boolean isMandatory(Object obj) {
        return isSubgroup(obj);
    }

    /** The root's subgroups, or a node's. */
    default Object[] getChildObjects(Object obj) {
        // A root answers with its root children. Any other object answers with its node subgroups.
        return isRoot(obj) ? getRootChildren(obj) : getNodeSubgroups(obj);
    }

    /** What a subgroup holds. */
    default Object[] getParents(Object subgroup) {
        return getSubgroupChildren(subgroup);
    }
}
