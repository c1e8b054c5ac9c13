package classtree;

import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import app.core.SourceFile;
import model.node.TypeNode;

/**
 * Entry in the class hierarchy tree for a class.
 */
public class ClassEntry
    extends TreeNode2
    implements ChildLookup
{

    public SourceFile getTypeRef()
    {
        // May be null; a ClassEntry need not be bound to a source file.
        return typeRef;
    }

    public void setTypeRef(SourceFile typeRef)
    {
        this.typeRef = typeRef;
    }

    private SourceFile typeRef;

    //
    // Construction
    //

    /**
     * Constructor
     *
     */
    public ClassEntry()
    {
        // Field initializers run before this body, so importedPackageNames already exists when
        // importPackage is called below.
        this.importedClassNames = new Vector();

        // Classes in the java.lang package
        // are automatically imported
        this.importPackage("java.lang");
    }

    //
    // State
    //

    /**
     * Marks this entry as enabled or disabled
     *
     * @param isEnabled true to enable this entry,
     *                  false to disable
     */
    public void setEnabled(boolean isEnabled)
    {
        this.enabled = isEnabled;
    }

    /**
     * Returns true if this entry is enabled
     *
     * @return boolean
     */
    public boolean isEnabled()
    {
        return this.enabled;
    }

    /**
     * Marks this entry as read-only or not
     *
     * @param isReadOnly true to mark this read-only
     */
    public void setReadOnly(boolean isReadOnly)
    {
        this.readOnly = isReadOnly;
    }

    /**
     * Returns true if this entry is read-only
     *
     * @return boolean
     */
    public boolean isReadOnly()
    {
        return this.readOnly;
    }

    //
    // Hierarchy support
    //

    /**
     * Returns an iterator over all child nodes in the hierarchy.
     *
     * @return Iterator
     */
    public Iterator iterateChildren()
    {
        // Children of a class entry are kept in innerClasses, not in the list held by TreeNode2,
        // so every child method here is overridden to use it.
        return this.innerClasses.iterator();
    }

    /**
     * Returns the count of inner classes nested within this entry.
     *
     * @return int value for number of nested classes
     */
    public int childCount()
    {
        return this.innerClasses.size();
    }

    public boolean containsChild(ClassEntry child)
    {
        return this.innerClasses.contains(child);
    }

    public ClassEntry getChild(int idx)
    {
        ClassEntry ret = null;
        // Only the upper bound is checked; an index past the end gives null, but a negative index
        // reaches Vector.get and throws.
        if (idx < this.childCount())
        {
            ret = (ClassEntry) this.innerClasses.get(idx);
        }
        return ret;
    }

    public ClassEntry findChild(String qualifiedName)
    {
        return this.findChild(qualifiedName, false);
    }

    /**
     * Matches on the simple name set through setName, not on a qualified name. The first match in
     * insertion order wins, and a child with a null name throws on equals.
     */
    public ClassEntry findChild(String qualifiedName, boolean create)
    {
        ClassEntry ret = null;
        Iterator i = this.iterateChildren();
        while (i.hasNext())
        {
            ClassEntry candidate = (ClassEntry) i.next();
            if (candidate.getName().equals(qualifiedName))
            {
                ret = candidate;
                break;
            }
        }

        // A new child is created only when none matched, so repeated calls with create true return
        // the same entry.
        if (ret == null && create)
        {
            ret = this.createChild(qualifiedName);
            this.addChild(ret);
        }
        return ret;
    }

    public int indexOfChild(ClassEntry child)
    {
        return this.innerClasses.indexOf(child);
    }

    /**
     * Factory method for creation of child nodes.
     *
     * This implementation creates and returns
     * instances of <code>ClassEntry</code> as the child nodes
     * in the hierarchy.
     *
     * @param qualifiedName String name for the new child node
     * @return Class child node
     */
    public ClassEntry createChild(String qualifiedName)
    {
        ClassEntry ret = new ClassEntry();
        ret.setName(qualifiedName);
        return ret;
    }

    /**
     * Adds the specified class to the list of inner classes.
     *
     * @return boolean true if the list did not already
     *         contain the specified value.
     */
    public boolean addChild(ClassEntry child)
    {
        // Re-adding a current child is a no-op that returns false and leaves its position
        // unchanged.
        if (this.containsChild(child))
        {
            return false;
        }

        // Detaches the child from its previous parent first, so that one entry is never listed
        // under two parents.
        TreeNode2 oldHome = child.getParent();
        if (oldHome != null)
        {
            if (oldHome instanceof PackageEntry)
            {
                ((PackageEntry) oldHome).removeChild(child);
            }
            else if (oldHome instanceof ClassEntry)
            {
                ((ClassEntry) oldHome).removeChild(child);
            }
        }

        boolean ret = this.innerClasses.add(child);
        if (ret)
        {
            // The parent link is set only after the list accepts the child, which keeps parent and
            // list in step.
            child.setParent(this);
        }
        return ret;
    }

    /**
     * Removes the specified inner class from this entity.
     *
     * @param child inner class to remove
     * @return boolean true if the specified entity is removed,
     *                       false if it is not nested in this entity
     */
    public boolean removeChild(ClassEntry child)
    {
        boolean ret = false;
        if (this.containsChild(child))
        {
            TreeNode2 home = child.getParent();
            // Removal needs both list membership and a matching parent link. An entry listed here
            // but parented elsewhere stays listed, and the call returns false.
            if (home == this)
            {
                child.setParent(null);
                ret = this.innerClasses.remove(child);
            }
        }
        return ret;
    }

    //
    // Imports and scoping
    //

    /**
     * Adds the importName specified to the list of
     * imported class names.
     *
     * @param importName String.
     */
    public void importClass(String importName)
    {
        // Duplicates are ignored, so each name appears once and keeps its first insertion
        // position.
        if (!this.importedClassNames.contains(importName))
        {
            this.importedClassNames.add(importName);
        }
    }

    /**
     * Adds the specified package to the list of imported
     * package names.
     *
     * @param packageName String.
     */
    public void importPackage(String packageName)
    {
        if (!this.importedPackageNames.contains(packageName))
        {
            this.importedPackageNames.add(packageName);
        }
    }

    /**
     * Returns the list of imported class names as a String[]
     *
     * @return String[]
     */
    public String[] getImportedClassNames()
    {
        return (String[]) this.importedClassNames.toArray(
                new String[this.importedClassNames.size()]);
    }

    /**
     * Returns the list of imported package names as a String[]
     *
     * @return String[]
     */
    public String[] getImportedPackageNames()
    {
        return (String[]) this.importedPackageNames.toArray(
                new String[this.importedPackageNames.size()]);
    }

    /**
     * Walks one dotted token at a time, e.g. "java.util" becomes findSubPackage("java"), then
     * findSubPackage("util"). The result is null once a token has no match; a null or blank name
     * returns root itself.
     */
    private static PackageEntry resolvePackage(String packageName,
                                               PackageEntry root)
    {
        // Descend the package hierarchy until we have a match
        PackageEntry next = root;

        if (packageName != null && packageName.trim().length() > 0)
        {
            StringTokenizer st = new StringTokenizer(packageName, ".");
            while (st.hasMoreTokens() && next != null)
            {
                next = next.findSubPackage(st.nextToken());
            }
        }
        return next;
    }

    /**
     * For "a.b.C", "a" and "b" are looked up as sub-packages and "C" as a class in the last one. A
     * missing package makes next null, the loop stops and the result is null.
     */
    private static ClassEntry resolveClass(String className,
                                           PackageEntry root)
    {
        // Descend the package hierarchy until we have a match
        // for the first n-1 tokens, and then match the
        // last token with the name of a class.
        PackageEntry next = root;
        ClassEntry ret = null;

        if (className != null && className.trim().length() > 0)
        {
            String name = null;
            StringTokenizer st = new StringTokenizer(className, ".");
            while (st.hasMoreTokens() && next != null)
            {
                name = st.nextToken();
                // The last token is never used as a package name; it is kept in name for the class
                // lookup below.
                if (st.hasMoreTokens())
                {
                    next = next.findSubPackage(name);
                }
            }
            if (next != null)
            {
                ret = next.findChild(name);
            }
        }
        return ret;
    }

    /**
     * Resolves import mapping within this entity.
     *
     */
    public void resolveImports()
    {
        // Don't do any work if this has already been done
        if (this.classesByName != null && this.packagesByName != null)
        {
            return;
        }

        this.classesByName = new HashMap();
        this.packagesByName = new HashMap();

        // Walk up the tree to the root of the hierarchy
        TreeNode2 next = this.getParent();
        if (next != null)
        {
            // Climbs to the topmost ancestor, which is taken as the root package for resolving
            // every import.
            while (next.getParent() != null)
            {
                next = next.getParent();
            }
        }
        // The cast assumes the topmost ancestor is a PackageEntry. With no parent this is null,
        // and the resolve helpers then give null for any non-blank name.
        PackageEntry topNode = (PackageEntry) next;

        // Match the imported names and resolve the packages & classes
        String name = null;
        for (Iterator i = this.importedPackageNames.iterator(); i.hasNext();)
        {
            name = (String) i.next();
            // Unresolved names are still stored, with a null value, so findPackage returns null
            // for both unknown and unresolvable names.
            this.packagesByName.put(name, resolvePackage(name, topNode));
        }
        for (Iterator i = this.importedClassNames.iterator(); i.hasNext();)
        {
            name = (String) i.next();
            this.classesByName.put(name, resolveClass(name, topNode));
        }
    }

    /**
     * Clears out any cached imports.
     */
    public void clearImportCache()
    {
        this.packagesByName = null;
        this.classesByName = null;
    }

    /**
     * Returns the package resolved for the imported
     * package name specified.
     *
     * @param packageName String
     * @return PackageEntry if found
     */
    public PackageEntry findPackage(String packageName)
    {
        this.resolveImports();
        // Only names passed to importPackage are keys, including the implicit "java.lang"; any
        // other name gives null.
        return (PackageEntry) this.packagesByName.get(packageName);
    }

    /**
     * Returns the class resolved for the imported
     * class name specified.
     *
     * @param className String
     * @return ClassEntry if found
     */
    public ClassEntry findClass(String className)
    {
        this.resolveImports();
        // Only names passed to importClass are keys; a simple name that is not an import gives
        // null.
        return (ClassEntry) this.classesByName.get(className);
    }

    /**
     * Classes nested in a class are joined with "$" and classes in a package with ".", e.g.
     * "pkg.Outer$Inner". A null name gives an empty string.
     */
    public String getQualifiedName()
    {
        StringBuffer name = new StringBuffer();

        String myName = this.getName();
        if (myName != null)
        {
            name.insert(0, myName);

            Object parent = this.getParent();
            if (parent instanceof PackageEntry)
            {
                String packageName = ((PackageEntry) parent)
                        .getQualifiedName().trim();
                // An empty package name, such as a top-level package, adds no leading dot.
                if (packageName.length() > 0)
                {
                    name.insert(0, ".");
                    name.insert(0, packageName);
                }
            }
            else if (parent instanceof ClassEntry)
            {
                String qName = ((ClassEntry) parent)
                        .getQualifiedName().trim();
                if (qName.length() > 0)
                {
                    name.insert(0, "$");
                    name.insert(0, qName);
                }
            }
        }
        return name.toString();
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    private String fileName;

    //
    // Implementation
    //

    private boolean enabled;
    private final Vector innerClasses = new Vector();
    private boolean readOnly;
    private final Vector importedClassNames;
    private HashMap classesByName;
    private final Vector importedPackageNames =
            new Vector();
    private HashMap packagesByName;

    public PackageEntry getPackage() {
        this.getParent();
        // Delegates to the parent's package, so a ClassEntry without a parent throws here.
        return this.getParent().getPackage();
    }

    private boolean isInterface;

    /** True for an interface, as its source declares it. */
    public boolean isInterface()
    {
        return isInterface;
    }

    public void setInterface(boolean value)
    {
        isInterface = value;
    }

    /**
     * An import of the source: a class's name, or a package's (a package import, or the class's
     * own package, whose classes it names without a qualifier), kept under both.
     */
    public void addImport(String importName)
    {
        importClass(importName);
        importPackage(importName);
    }

    public void addPackage(String packageName)
    {
        importPackage(packageName);
    }

    /** The class's path: its qualified name. */
    public String getPath()
    {
        return getQualifiedName();
    }

    public SourceFile getSource()
    {
        return getTypeRef();
    }

    /** Whether the class's source was changed since it was last read or saved. */
    public boolean isUpdated()
    {
        SourceFile source = getSource();
        return source != null && source.isModified();
    }

    /** The code model type of the class: its root. */
    public void setTypeNode(TypeNode typeNode)
    {
        setRoot(typeNode);
    }
}
