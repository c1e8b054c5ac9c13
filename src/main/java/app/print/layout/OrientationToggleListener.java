/*
 * Switches the shared page model between flow direction 1, shown as top to bottom, and 0, shown as
 * left to right. It updates the clicked button's icon and the panel label to match. Both branches
 * then rebuild the panel's page set and repaint the preview, so setPrintData must have run first.
 */
package app.print.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import app.printpreview.PrintPreviewActions;

/**
 * Toggles the page flow between left to right and top to bottom.
 */
class OrientationToggleListener implements ActionListener
{
    /**
     * @param owner_
     */
    OrientationToggleListener(MultiplePageOptionsPanel owner_)
    {
        this.owner = owner_;
    }

    /*
     * (非 Javadoc)
     *
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent )
     */
    @Override
    public void actionPerformed(ActionEvent e_)
    {
        // The event source is cast to JButton, so this listener only works on buttons.
        final JButton button = (JButton)e_.getSource();
        if(this.owner.pageModel.getFlowDirection() == 1)
        {
            this.owner.pageModel.setFlowDirection(0);
            button.setIcon(PrintPreviewActions.LEFT_TO_RIGHT_ICON);
            this.owner.orientationLabel.setText(MultiplePageOptionsPanel.leftToRightText);
        }
        else
        {
            this.owner.pageModel.setFlowDirection(1);
            button.setIcon(PrintPreviewActions.TOP_TO_BOTTOM_ICON);
            this.owner.orientationLabel.setText(MultiplePageOptionsPanel.topToBottomText);
        }
        this.owner.pageSet.rebuild();
        this.owner.previewArea.repaint();
    }


    final MultiplePageOptionsPanel owner;

}
