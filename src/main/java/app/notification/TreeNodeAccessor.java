package app.notification;

/**
 * Lets the tree panels walk different model types: roots hold subgroups, subgroups and nodes hold
 * children.
 */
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
}
