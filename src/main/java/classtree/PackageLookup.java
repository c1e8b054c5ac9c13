package classtree;

/**
 * Interface for finding package entries in the
 * node hierarchy.
 */
public interface PackageLookup extends ChildLookup
{
    /**
     * Returns the sub-package with the specified name
     * in this object's hierarchy.
     *
     * @param name String - name of the child to find
     * @return PackageEntry
     */
    public PackageEntry findSubPackage(String name);

    /**
     * Returns the subpackage with the specified name
     * in this object's hierarchy, optionally creating
     * a new entry in the event that none is found.
     *
     * @param childName String - name of the child to find
     * @param create true to create if absent
     * @return PackageEntry
     */
    public PackageEntry findSubPackage(String childName, boolean create);
}
