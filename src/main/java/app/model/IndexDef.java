package app.model;

/**
 * Defines the columns that are being indexed.
 *
 */

public class IndexDef extends NamedNode
{

    public IndexDef(Workspace2 owner)
    {
        super(owner);
    }

    public String[] getColumns()
    {
        return columns;
    }

    public void setColumns(String[] columns)
    {
        this.columns = columns;
    }

    /**
     * The unique flag defaults to false until set.
     */
    public void setUnique(boolean unique)
    {
        this.unique = unique;
    }

    public boolean isUnique()
    {
        return unique;
    }

    private String[] columns;
    private boolean unique;

    /**
     * True where the workspace holds user types, whose type definitions go in a package-info
     * file: the flag the mapping model builder sets.
     */
    public boolean hasPackageInfo()
    {
        return isUnique();
    }
}
