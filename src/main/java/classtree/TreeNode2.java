package classtree;

import java.util.Iterator;
import java.util.Vector;

import app.model.ModelElement3;
import model.node.Entry;

/**
 * Base node of the class tree. A node holds one parent link, a name, and a child list of
 * ClassEntry objects. Subclasses may keep children elsewhere by overriding the child methods.
 */
public abstract class TreeNode2
{

    /**
     * Construction
     */
    protected TreeNode2()
    {
    }

    /**
     * Sets the attached model element object.
     *
     * @param unit ModelElement
     */
    public void setUnit(ModelElement3 unit)
    {
        this.unit = unit;
    }

    /**
     * Returns the attached model element object.
     *
     * @return ModelElement
     */
    public ModelElement3 getUnit()
    {
        return this.unit;
    }

    //
    // Properties
    //
    public void setRoot(Entry root)
    {
        this.root = root;
    }

    public Entry getRoot()
    {
        return (root);
    }


    /**
     * Returns the name of this entity.
     *
     * @return String
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Sets the name of this entity to the value specified.
     *
     * @param newName the value to assign as the name.
     */
    public void setName(String newName)
    {
        this.name = newName;
    }

    /**
     * Package-private so that only the add and remove methods in this package keep parent links
     * consistent with child lists.
     */
    void setParent(TreeNode2 myParent)
    {
        this.parent = myParent;
    }

    /**
     * Returns the parent of this entity, or null if this is the
     * root entity.
     *
     * @return TreeNode2
     */
    public TreeNode2 getParent()
    {
        return this.parent;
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
        return this.children.iterator();
    }

    /**
     * Returns the count of inner classes nested within this entry.
     *
     * @return int value for number of nested classes
     */
    public int childCount()
    {
        return this.children.size();
    }

    public boolean containsChild(ClassEntry child)
    {
        return this.children.contains(child);
    }

    public ClassEntry getChild(int idx)
    {
        ClassEntry ret = null;
        // Only the upper bound is checked; a negative index throws from Vector.get.
        if (idx < this.childCount())
        {
            ret = (ClassEntry) this.children.get(idx);
        }
        return ret;
    }

    public ClassEntry findChild(String qualifiedName)
    {
        return this.findChild(qualifiedName, false);
    }

    /**
     * Compares each child's simple name by equals, taking the first match. A child with a null
     * name throws. With create true, a missing child is created and attached.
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

        if (ret == null && create)
        {
            ret = this.createChild(qualifiedName);
            this.addChild(ret);
        }
        return ret;
    }

    public int indexOfChild(ClassEntry child)
    {
        return this.children.indexOf(child);
    }

    /**
     * Factory method for creation of child nodes.
     * <p>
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
        // Returns false without moving a child already present.
        if (this.containsChild(child))
        {
            return false;
        }

        // Detaches the child from its old parent before adding it, so that no entry is listed
        // under two parents.
        TreeNode2 oldHome = child.getParent();
        if (oldHome != null)
        {
            if (oldHome instanceof PackageEntry)
            {
                ((PackageEntry) oldHome).removeChild(child);
            } else if (oldHome instanceof ClassEntry)
            {
                ((ClassEntry) oldHome).removeChild(child);
            }
        }

        boolean ret = this.children.add(child);
        if (ret)
        {
            child.setParent(this);
        }
        return ret;
    }

    /**
     * Removes the specified inner class from this entity.
     *
     * @param child inner class to remove
     * @return boolean true if the specified entity is removed,
     *         false if it is not nested in this entity
     */
    public boolean removeChild(ClassEntry child)
    {
        boolean ret = false;
        if (this.containsChild(child))
        {
            TreeNode2 home = child.getParent();
            // Removes only when this node is both listing the child and recorded as its parent;
            // otherwise it returns false and changes nothing.
            if (home == this)
            {
                child.setParent(null);
                ret = this.children.remove(child);
            }
        }
        return ret;
    }

    //
    // Implementation
    //
    private ModelElement3 unit;
    private String name;
    private TreeNode2 parent;
    private Entry root;
    private final Vector children = new Vector();

    /**
     * Each subclass defines how the enclosing package is found and how the dotted name is built.
     */
    public abstract PackageEntry getPackage();

    public abstract String getQualifiedName();

    /** The model element of the entry: its unit. */
    public ModelElement3 getModelElement()
    {
        return getUnit();
    }

    public void setModelElement(ModelElement3 element)
    {
        setUnit(element);
    }

    /** The code model entry of the entry: its root. */
    public Entry getCodeNode()
    {
        return getRoot();
    }
}
