/*
 * Named node that owns an ordered list of member items and a separate list of rule sections, and
 * builds dotted names from its qualifiers and label. Adding or removing a member also sets or
 * clears that member's parent link to this association, so membership and parent agree only when
 * changes go through add and remove. getSuperClass, getEntity, getTargetModule and getBaseType all
 * return the same owner module, and getBlocks returns the same rule sections as getRules.
 */
package app.model;

import java.util.Iterator;

/**
 * Represents an association.
 *
 */

public class Association2 extends NamedNode implements Collector, ItemContainer
{
    public Association2(Workspace2 owner)
    {
        super(owner);
        this.members = new ItemList(20);
        rules = new BlockList();
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * @param label
     *            The label to set.
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Joins qualifier and label with a dot only when the qualifier is non-empty, so qualifier
     * "pkg" and label "Order" give "pkg.Order". When a qualifier exists, a null label is
     * concatenated as the text "null".
     */
    public String getQualifiedLabel()
    {
        String prefix = this.getQualifier();
        if (prefix != null && prefix.length() > 0) {
            return prefix + "." + getLabel();
        }
        else {
            return getLabel();
        }
    }

    /**
     * Prefixes the qualified label with the outer qualifier, so outer "app", qualifier "pkg" and
     * label "Order" give "app.pkg.Order". An empty or null outer qualifier leaves the qualified
     * label unchanged.
     */
    public String getFullName()
    {
        String prefix = this.getOuterQualifier();
        if (prefix != null && prefix.length() > 0) {
            return prefix + "." + getQualifiedLabel();
        }
        else {
            return getQualifiedLabel();
        }
    }

    public Module2 getOwner()
    {
        return owner;
    }

    public void setOwner(Module2 owner)
    {
        this.owner = owner;
    }

    /**
     * The parent is set after the add, so the element points back at this association. remove
     * clears it to null in the same way.
     */
    public void add(Item element)
    {
        members.add(element);
        element.setParent(this);
    }

    public void remove(Item element)
    {
        members.remove(element);
        element.setParent(null);
    }

    public int indexOf(Item element)
    {
        return members.indexOf(element);
    }

    public Item[] toArray()
    {
        return members.toArray();
    }

    public Iterator iterator()
    {
        return members.iterator();
    }

    public int size()
    {
        return members.size();
    }

    public boolean contains(Item element)
    {
        return members.contains(element);
    }

    public boolean isEmpty()
    {
        return members.isEmpty();
    }

    private ItemContainer members = null;
    private Module2 owner;
    private String label;
    private BlockList rules = null;

    public void addRule(Section2 entry)
    {
        rules.add(entry);

    }

    public Section2[] getRules()
    {
        return rules.toArray();
    }

    public void addBlock(Section2 section)
    {
        addRule(section);
    }

    public Section2[] getBlocks()
    {
        return getRules();
    }

    /** The package of the class: its qualifier. */
    public String getPackageName()
    {
        return getQualifier();
    }

    /** The class this one extends: its owner, or null. */
    public Module2 getSuperClass()
    {
        return getOwner();
    }

    public Item[] getMembers()
    {
        return toArray();
    }

    /** The entity this association class stands for: its owner. */
    public Module2 getEntity()
    {
        return getOwner();
    }

    public Module2 getTargetModule()
    {
        return getOwner();
    }

    public String getSimpleName()
    {
        return getName();
    }

    /** The class this association class derives from. */
    public Module2 getBaseType()
    {
        return getSuperClass();
    }

    /** The name of the source the class is generated from. */
    public String getSourceName()
    {
        return getFullName();
    }
}
