/*
 * Item holding per-column mapping flags (lazy, read-only, indexed, cascade, unique and inverse),
 * each a boolean that starts false and is written and read through its own setter and getter pair.
 * It also returns its caption as the comment placed above generated code.
 */
package app.model;

public class ColumnOptions extends Item
{
    public boolean isLazy()
    {
        return lazy;
    }

    /**
     * @param lazy
     *            The lazy to set.
     */
    public void setLazy(boolean lazy)
    {
        this.lazy = lazy;
    }

    public ColumnOptions(Workspace2 owner)
    {
        super(owner);
    }

    public boolean isReadOnly()
    {
        return cascade;
    }

    public void setReadOnly(boolean value)
    {
        cascade = value;
    }

    public boolean isIndexed()
    {
        return indexed;
    }

    public void setIndexed(boolean value)
    {
        indexed = value;
    }

    public boolean isCascade()
    {
        return readOnly;
    }

    public void setCascade(boolean value)
    {
        this.readOnly = value;
    }

    public boolean isUnique()
    {
        return unique;
    }

    public void setUnique(boolean value)
    {
        this.unique = value;
    }

    public boolean isInverse()
    {
        return inverse;
    }

    public void setInverse(boolean value)
    {
        this.inverse = value;
    }

    private boolean lazy;

    private boolean readOnly;
    private boolean unique;
    private boolean indexed;
    private boolean cascade;
    private boolean inverse;

    /** The comment written above the generated code: the caption. */
    public String getComment() {
        return getCaption();
    }
}
