/*
 * Item that holds one column element, fixed at construction and never changed afterwards.
 */
package app.model;

/**
 * Refers to a column.
 *
 */

public class ColumnRef extends Item
{
    public ColumnRef(Workspace2 owner, DocElement column)
    {
        super(owner);
        this.column = column;
    }

    public DocElement getColumn()
    {
        return column;
    }

    private final DocElement column;
}
