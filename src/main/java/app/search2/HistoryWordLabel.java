/*
 * Title label for a history row that offers its full text as a tooltip only when the text does not
 * fit.
 */
package app.search2;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class HistoryWordLabel extends JLabel {

    final SearchHistoryCellRenderer owner;

    HistoryWordLabel(SearchHistoryCellRenderer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String tip = null;
        Dimension pref = getPreferredSize();
        int width = getWidth();
        // Null means no tooltip. The text is returned only when its preferred width is larger than
        // the width the label was laid out to.
        if (pref.width > width) {
            tip = getText();
        }
        return tip;
    }

}
