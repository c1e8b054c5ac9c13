/*
 * Named group holding an ordered list of column elements, which getColumns returns as a fresh
 * array in insertion order.
 */
package app.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColumnGroup extends Item
{

    public ColumnGroup(Workspace2 owner)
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

    public void addColumn(DocElement column)
    {
        columnList.add(column);
    }

    /**
     * Clears the list first, then copies the array's contents in order. A null array throws after
     * the list has already been emptied.
     */
    public void setColumns(DocElement[] columns)
    {
        columnList.clear();
        columnList.addAll(Arrays.asList(columns));
    }
    
    public DocElement[] getColumns()
    {
        DocElement[] u = new DocElement[columnList.size()];
        u = (DocElement[])columnList.toArray(u);
        return u;
    }

    private String name;
    
    private List columnList = new ArrayList();
}
