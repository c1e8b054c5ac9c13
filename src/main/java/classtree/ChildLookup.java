package classtree;

/**
 * Interface for finding child entries in the
 * node hierarchy.
 */
public interface ChildLookup
{

    /**
     * Returns the child entry with the specified name
     * in this object's hierarchy.
     *
     * @param name String - name of the child to find
     * @return ClassEntry
     */
    public ClassEntry findChild(String name);

    /**
     * Returns the child entry with the specified name
     * in this object's hierarchy, optionally creating
     * a new entry in the event that none is found.
     *
     * @param childName String - name of the child to find
     * @param create true to create if absent
     * @return ClassEntry
     */
    public ClassEntry findChild(String childName, boolean create);
}
