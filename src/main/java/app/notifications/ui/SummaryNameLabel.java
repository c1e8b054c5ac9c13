package app.notifications.ui;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * The {@link JLabel} that is used for showing the name in a summary panel.
 * 
 *
 */
class SummaryNameLabel extends JLabel {

    final SummaryPanel owner;
    
    SummaryNameLabel(SummaryPanel owner) {
        this.owner = owner;
    }
    
    /**
     * Just returns the default size. It is kept as an override point for the summary name.
     */
    @Override
    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }
    
}
