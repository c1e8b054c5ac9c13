/*
 * Moves the indicator whenever either scroll bar of the document captured at attach time changes
 * value, keeping the indicator over the visible region.
 */
package navigator.bmp;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import app.document.Document2;

class ScrollListener implements AdjustmentListener {

    final Document2 document;

    final NavigatorPanel panel;

    ScrollListener(NavigatorPanel panel, Document2 document) {
        this.panel = panel;
        this.document = document;
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        panel.updateIndicator(document);
    }
}
