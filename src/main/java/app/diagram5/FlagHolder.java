/*
 * Holds one mutable boolean flag, initially false, along with the CellRendererFactory given at
 * construction.
 */
package app.diagram5;

public class FlagHolder
{
    private boolean flag;
    final CellRendererFactory owner;

    protected FlagHolder(CellRendererFactory owner)
    {
        this.owner = owner;
    }

    public void setFlag(boolean value)
    {
        flag = value;
    }

    public boolean isFlag()
    {
        return flag;
    }
}
