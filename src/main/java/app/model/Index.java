package app.model;

import java.util.Iterator;

/**
 * Refers to an index on a column or columns.
 *
 */

public class Index extends BaseNode
{
    public Index(Workspace2 owner)
    {
        super(owner);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Elements keep their insertion order, which is the order getElements returns them in.
     */
    public void addElement(DocElement element)
    {
        items.add(element);
    }

    /**
     * Indicates the number of elements in the index.
     * 
     * @return The number of elements in the index.
     */
    public int getSize()
    {
        return items.size();
    }

    /**
     * Iterates over the elements contained in the index.
     * 
     * @return Iteration over all elements in the index.
     */
    public Iterator iterateElements()
    {
        return items.iterator();
    }

    /**
     * Indicates whether the index contains a particular element.
     * 
     * @param element
     *            The element whose presence must be checked.
     * @return True if and only if the index contains the element.
     */
    public boolean containsElement(DocElement element)
    {
        return items.contains(element);
    }

    /**
     * Obtains all elements for the index as an array.
     * 
     * @return An array containing all elements for the index, or null.
     */
    public DocElement[] getElements()
    {
        // An empty index returns null instead of an empty array, so callers must check for null.
        DocElement[] u = null;
        int sz = this.getSize();
        if (sz > 0) {
            u = new DocElement[sz];
            int i = 0;
            Iterator it = iterateElements();
            while (it.hasNext()) {
                u[i++] = (DocElement) it.next();
            }
        }
        return u;
    }

    String name;

    private ItemContainer items = new ItemList();

    // The names the ORM writers call the index's parts by: its fields are its columns.

    public DocElement[] getColumns()
    {
        return getElements();
    }

    public DocElement[] getFields()
    {
        return getElements();
    }

    public void addColumn(DocElement element)
    {
        addElement(element);
    }

    public int getColumnCount()
    {
        return getSize();
    }

    public String getIndexName()
    {
        return getName();
    }

    /** The name a generated finder takes after "listBy": the index's name. */
    public String getMethodName()
    {
        return getName();
    }
}
