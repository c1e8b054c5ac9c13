package app.torvivex;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Shows a new {@link GridChooser#popup} holding the <code>owner</code>'s grid and size
 * fields below the button when the button is activated.
 */
class ChooserActionListener implements ActionListener
{
    final GridChooser
    owner;
//----------------------------------------------------------------------------------------------------------
    ChooserActionListener(GridChooser owner)
{
    this.owner = owner;
}
//----------------------------------------------------------------------------------------------------------
/** Handles <code>ActionEvent</code>s delivered when the <code>owner</code> button is activated. */
    public void actionPerformed( final ActionEvent e )
{
    // Passing true sizes the grid from the selection alone, discarding any size grown by earlier
    // hovering.
    owner.grid.highlightCells(owner.row,owner.col,true);
    owner.sizeFields.setValues(owner.row,owner.col);
    // A fresh popup on each press; the grid and fields move into it from the previous one.
    owner.popup = new JPopupMenu();
    owner.popup.add(owner.grid);
    owner.popup.add(owner.sizeFields);
    owner.popup.addPopupMenuListener(new PopupShowListener(this));
    // Shown directly beneath the source button, aligned with its left edge.
    owner.popup.show((Component)e.getSource(),0,((Component)e.getSource()).getHeight());
}
//==========================================================================================================
} // end of ChooserActionListener
