/*
 * When the mode combo fires, shows the card named by the selected item's text and applies the
 * matching setting again. The first mode name, ratio, gets the stored ratioPercent; any other
 * choice gets the stored row and column counts. The cards are registered under the same modeNames
 * strings, which is why the item text can pick a card.
 */
package app.print.layout;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Switches between the ratio and the pages card.
 */
class ScaleModeListener implements ActionListener
{
    /**
     * @param owner_
     */
    ScaleModeListener(ScaleOptionsPanel owner_)
    {
        this.owner = owner_;
    }

    /* (非 Javadoc)
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e_)
    {
        final JComboBox mode = (JComboBox)e_.getSource();
        final Object selected = mode.getSelectedItem();
        ((CardLayout)this.owner.cardPanel.getLayout()).show(this.owner.cardPanel, selected.toString());
        if(this.owner.modeNames[0].equals(selected))
        {
            this.owner.setRatio(this.owner.ratioPercent);
        }
        else
        {
            this.owner.setPageGrid(this.owner.rowCount, this.owner.columnCount);
        }
    }

    final ScaleOptionsPanel owner;

}
