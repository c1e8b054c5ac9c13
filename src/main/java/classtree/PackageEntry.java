package classtree;

import java.io.File;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import app.core.SourceFile;
import model.node.Entry;
import model.node.FolderNode;

/**
 * Entry in the class hierarchy tree for a package.
 */
public class PackageEntry
        extends TreeNode2
        implements PackageLookup {

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private String packageName;

    //
    // State
    //
    public void setTopLevel(boolean isTopLevel) {
        this.topLevel = isTopLevel;
    }

    /**
     * Returns true if this is a top-level package.
     *
     * @return boolean
     */
    public boolean isTopLevel() {
        return topLevel;
    }

    private boolean topLevel;

    //
    // Hierarchy support
    //


    /**
     * Returns an iterator over all sub-packages.
     *
     * @return Iterator
     */
    public Iterator iterateSubPackages() {
        return this.subPackages.iterator();
    }

    /**
     * Returns the count of sub-packages contained within this entry.
     *
     * @return int value for number of sub-packages
     */
    public int subPackageCount() {
        return this.subPackages.size();
    }

    /**
     * Indicates if the specified package is nested within this one.
     *
     * @param pkg package to check
     * @return boolean
     */
    public boolean hasSubPackage(PackageEntry pkg) {
        return this.subPackages.contains(pkg);
    }

    /**
     * Returns the sub-package at the index specified
     * in this package's list of children.
     *
     * @param idx int index to check
     * @return PackageEntry if it exists
     */
    public PackageEntry getSubPackage(int idx) {
        PackageEntry ret = null;
        // An index past the end gives null, but a negative index throws from Vector.get.
        if (idx < this.subPackageCount()) {
            ret = (PackageEntry) this.subPackages.get(idx);
        }
        return ret;
    }

    /**
     * Returns the sub-package with the specified name
     * in this object's hierarchy.
     *
     * @param packageName String - name of the sub-package to find
     * @return PackageEntry
     */
    public PackageEntry findSubPackage(String packageName) {
        return this.findSubPackage(packageName, false);
    }

    /**
     * Returns the sub-package with the specified name
     * in this object's hierarchy.
     *
     * @param packageName String - name of the sub-package to find
     * @param create      true to create if absent
     * @return PackageEntry
     */
    public PackageEntry findSubPackage(String packageName,
                                       boolean create) {
        PackageEntry ret = null;
        // Matches sub-packages by their simple name, the first one found; a sub-package with a
        // null name throws on equals.
        for (Iterator i = this.iterateSubPackages(); i.hasNext();) {
            PackageEntry candidate = (PackageEntry) i.next();
            if (candidate.getName().equals(packageName)) {
                ret = candidate;
                break;
            }
        }
        if (ret == null && create) {
            ret = this.createSubPackage(packageName);
            this.addSubPackage(ret);
        }
        return ret;
    }

    /**
     * Returns the index of the specified package
     * within this entry, or <code>-1</code> if this
     * package doesn't contain it.
     *
     * @param subPkg PackageEntry
     * @return int
     */
    public int indexOfSubPackage(PackageEntry subPkg) {
        return this.subPackages.indexOf(subPkg);
    }

    /**
     * Creates a new PackageEntry with the name specified.
     *
     * @param subpackageName String
     * @return PackageEntry
     */
    public PackageEntry createSubPackage(String subpackageName) {
        PackageEntry ret = new PackageEntry();
        ret.setName(subpackageName);
        return ret;
    }

    /**
     * Adds the specified package to the list of children for
     * this package and returns true if this list
     * was not already parent to the specified package.
     *
     * @param subpackage the entry to register
     * @return boolean true if added, false if not
     */
    public boolean addSubPackage(PackageEntry subpackage) {
        // A package already listed here is left in place and false is returned.
        if (this.hasSubPackage(subpackage)) {
            return false;
        }

        // Remove subpackage from its prior parent (if any)
        TreeNode2 oldHome = subpackage.getParent();
        if (oldHome != null) {
            if (oldHome instanceof PackageEntry) {
                ((PackageEntry) oldHome).removeSubPackage(subpackage);
            } else if (oldHome instanceof ClassEntry) {
                ((PackageEntry) oldHome).removeSubPackage(subpackage);
            }
        }

        boolean ret = this.subPackages.add(subpackage);
        if (ret) {
            subpackage.setParent(this);
        }
        return ret;
    }

    /**
     * Removes the specified subpackage from this parent
     * if it was previously included among this package's
     * subpackages.
     * <p>
     * Returns <code>true</code> if the subpackage is
     * removed, false if this wasn't its parent.
     *
     * @param subpackage sub-entry to remove
     * @return boolean
     */
    public boolean removeSubPackage(PackageEntry subpackage) {
        if (!this.hasSubPackage(subpackage)) {
            return false;
        }
        TreeNode2 home = subpackage.getParent();
        // The parent link must point here too; a stale membership with another parent is left
        // untouched, and false is returned.
        if (home == this) {
            subpackage.setParent(null);
            return this.subPackages.remove(subpackage);
        }
        return false;
    }


    /**
     * Removes a class from the package of this hierarchy that holds it (its parent).
     */
    public boolean removeClass(ClassEntry cls) {
        TreeNode2 home = cls.getParent();
        return home != null && home.removeChild(cls);
    }

    //
    // Search operations
    //

    /**
     * Searches the package hierarchy contained by this entity
     * for any ClassEntry (either top-level or nested) whose
     * SourceFile matches the specified one.
     *
     * @param classFile SourceFile
     * @param shortName name the class must also have, or null for any
     */
    public ClassEntry findClassByRef(SourceFile classFile, String shortName) {
        ClassEntry ret = null;

        // Check among native children
        String candidateName = null;
        Iterator i = this.iterateChildren();

        while (i.hasNext()) {
            ClassEntry candidate = (ClassEntry) i.next();
            String targetName = classFile.getName();

            // Not every ClassEntry node is guaranteed
            // to be bound to a source file
            candidateName = null;
            // Entries without a source file are skipped, as are files whose name is null, since
            // both names must be non-null to match.
            if (candidate.getTypeRef() != null) {
                candidateName = candidate.getTypeRef().getName();
            }

            if (targetName != null &&
                    candidateName != null &&
                    targetName.equals(candidateName)) {

                // A null shortName accepts any class bound to the file; otherwise the simple class
                // name must match too.
                if (shortName == null ||
                        candidate.getName().equals(shortName)) {
                    ret = candidate;
                    break;
                }
            }
        }

        // Check among subpackages
        if (ret == null) {
            i = this.iterateSubPackages();
            while (true) {
                if (i.hasNext()) {
                    ClassEntry candidate = ((PackageEntry)
                            i.next()).findClassByRef(classFile, shortName);
                    if (candidate != null) {
                        ret = candidate;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns the count of all distinct class
     * entries in the hierarchy contained by
     * this package.
     *
     * @return int
     */
    public int countClasses() {
        // Counts direct children plus every class in the sub-packages, recursively; classes nested
        // inside classes are not added.
        int ret = this.childCount();
        Iterator i = this.iterateSubPackages();
        while (i.hasNext()) {
            ret += ((PackageEntry) i.next()).countClasses();
        }
        return ret;
    }

    /**
     * Finds the inner class nested inside of this
     * package, given the expected package, if any, indicated
     * in the import statement.  For example
     * <i>"java.util.Vector"</i> or <i>"util.Vector"</i>.
     *
     * @param qualifiedName String
     * @param importName    String
     * @return ClassEntry
     */
    public ClassEntry findClass(String qualifiedName,
                                String importName) {
        // The name is tried as a path from this package first. The import prefix is tried only if
        // that fails, e.g. "util" plus "Vector" gives "util.Vector".
        ClassEntry ret = this.findClassByPath(qualifiedName);

        if (ret == null && importName != null &&
                importName.trim().length() > 0) {
            StringBuffer sb = new StringBuffer(importName);
            sb.append('.');
            sb.append(qualifiedName);

            ret = this.findClassByPath(sb.toString());
        }

        return ret;
    }

    /**
     * Helper method for pursuing the path suggested by the
     * qualifiedName specified.
     *
     * @param qualifiedName String
     * @return ClassEntry or null
     */
    private ClassEntry findClassByPath(String qualifiedName) {
        ClassEntry ret = null;

        // Given expected fully qualified path
        // descend through the packages
        Vector tokens = new Vector();
        // All tokens but the last are sub-package names; the last is the class name.
        StringTokenizer st = new StringTokenizer(qualifiedName, ".");
        while (st.hasMoreTokens()) {
            tokens.add(st.nextToken());
        }

        // track current location in hierarchy
        PackageEntry currentLevel = this;
        // firstElement throws when the tokens are empty, so qualifiedName must hold at least one
        // non-dot character.
        String currentToken = (String) tokens.firstElement();

        while (currentToken != null) {
            tokens.remove(tokens.firstElement());

            // Descend into current package, and
            // look for next child
            if (!tokens.isEmpty()) {
                // The result becomes null when a package is missing. A later call on it then
                // throws, so an unknown path with more tokens left does not return null.
                currentLevel = currentLevel.findSubPackage(currentToken);
            }
            // Lastly, we are at the package level, so
            // we can drop the last token and it should
            // match the class name
            else {
                ret = currentLevel.findChild(currentToken);
            }
            if (!tokens.isEmpty()) {
                currentToken = (String) tokens.firstElement();
            } else {
                currentToken = null;
            }
        }

        return ret;
    }

    public void addSourceDir(String srcbase) {
        if (srcbase == null) {
            return;
        }
        // Avoid duplicates in the source dir list
        if (!this.sourceDirList().contains(srcbase)) {
            this.sourceDirList().add(srcbase);
        }
    }

    public Iterator iterateSourceDirs() {
        return this.sourceDirList().iterator();
    }

    public int sourceDirCount() {
        return this.sourceDirList().size();
    }

    private Vector sourceDirList() {
        return this.sourceDirs;
    }

    /**
     * Joins names upward with ".", stopping before a top-level package or an unnamed ancestor. For
     * example, "b" under "a" under top-level "root" gives "a.b".
     */
    public String getQualifiedName() {
        StringBuffer name = new StringBuffer();
        String myName = this.getName();
        if (myName != null) {
            name.insert(0, myName);
            Object next = this.getParent();
            while (next != null) {
                TreeNode2 np = (TreeNode2) next;
                // Don't prepend the name of the topmost package
                if (np instanceof PackageEntry) {
                    // The top-level package's own name is left out, so for a top-level package
                    // itself only its own name is returned.
                    if (((PackageEntry) np).isTopLevel()) {
                        break;
                    } else {
                        name.insert(0, ".");
                    }
                }
                myName = np.getName();
                if (myName != null) {
                    name.insert(0, myName);
                } else {
                    break;
                }
                next = np.getParent();
            }
        }
        return name.toString();
    }


    public void setRoot(Entry root) {

        /*
         * The root is expected to be a folder node; this package's
         * directory under each source dir is added to it.
         */
        super.setRoot(root);

        // The root is stored even when null, but no folders are added in that case.
        if (root == null) {
            return;
        }

        // The dotted name is turned into a path, e.g. "a.b" becomes separator + "a" + separator +
        // "b", and that path is added under each source dir.
        String separator = File.separator
                + this.getQualifiedName().replace('.', File.separatorChar);
        // The cast throws unless the root is a FolderNode.
        FolderNode node = (FolderNode) root;
        for (Iterator j = this.iterateSourceDirs(); j.hasNext();) {
            String srcDir = (String) j.next();
            String dir = srcDir + separator;
            node.addFile(new java.io.File(dir),
                    srcDir);
        }


    }

    //
    // Implementation
    //
    private final Vector subPackages = new Vector();
    private final Vector sourceDirs =
            new Vector();

    public PackageEntry getPackage() {
        TreeNode2 next = this.getParent();
        // Climbs through parents; the topmost package is the one returned.
        return next == null ? this : next.getPackage();
    }

    /** The top-level package is the default package. */
    public boolean isDefaultPackage() {
        return isTopLevel();
    }

    public Iterator packageIterator() {
        return iterateSubPackages();
    }

    public Iterator classIterator() {
        return iterateChildren();
    }

    /** The code model folder of the package: its root. */
    public Entry getFolder() {
        return getRoot();
    }

    public void setFolder(FolderNode folder) {
        setRoot(folder);
    }
}
