package app.diagram.dialog;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class LocationLabel extends JLabel {
    LocationLabel(NewDiagramPanel owner) {
        super();
        this.owner = owner;
    }

    // the full text is shown as tool tip only when the label is too small for it
    public String getToolTipText(MouseEvent me) {
        String toolTip = null;
        Dimension ps = getPreferredSize();
        // Returning null hides the tool tip; the text appears only once layout has clipped the
        // label below its preferred size.
        if (getWidth() < ps.width || getHeight() < ps.height)
            toolTip = getText();
        return toolTip;
    }

    final NewDiagramPanel owner;
}
