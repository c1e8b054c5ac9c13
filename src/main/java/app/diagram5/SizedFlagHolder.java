/*
 * Extends FlagHolder with a Dimension reference, initially null, that setSize stores and getSize
 * returns as given.
 */
package app.diagram5;

import java.awt.Dimension;

public class SizedFlagHolder extends FlagHolder
{
    private Dimension size66;
    final CellRendererFactory owner66;

    protected SizedFlagHolder(CellRendererFactory owner)
    {
        super(owner);
        this.owner66 = owner;
    }

    public void setSize(Dimension dim)
    {
        this.size66 = dim;
    }

    public Dimension getSize()
    {
        return size66;
    }
}
