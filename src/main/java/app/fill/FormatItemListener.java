package app.fill;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the editor for the newly selected fill style.
 */
class FormatItemListener implements ItemListener {
    final FillFormatPanel panel;

    FormatItemListener(FillFormatPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        // the combo already holds the new selection when the old item is deselected
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            panel.showStyle(panel.styleCombo.getStyle());
        }
    }
}
