package app.torvivex;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * A component used to show the cell icon and whether it is currently selected or not
 * via the <code>GridChooser</code>'s selection color as background.
 */
public class GridCell extends JLabel
{
    final private Insets
    padding = new Insets(3,3,3,3);
    final GridChooser
    owner;
//----------------------------------------------------------------------------------------------------------
    public GridCell(GridChooser owner, Icon icon)
{
    super(icon);
    this.owner = owner;
    // Opaque is needed or the background color set for highlighting would not be painted.
    setOpaque(true);
    setBorder(new CompoundBorder(new SoftBevelBorder(BevelBorder.LOWERED),new EmptyBorder(padding)));
}
//----------------------------------------------------------------------------------------------------------
/** Highlights the cell by drawing the background using the owner's <code>selectionColor</code>. */
    public void setHighlighted(boolean state)
{
    // Null restores the inherited background, removing the highlight.
    if( state )
        setBackground(owner.selectionColor);
    else
        setBackground(null);
}
//==========================================================================================================
} // end of GridCell
