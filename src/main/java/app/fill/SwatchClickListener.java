/*
 * Loads a clicked swatch's fill into the format panel and applies it.
 */
package app.fill;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.paint.Paint2;

class SwatchClickListener implements ActionListener {
    final FillFormatPanel panel;

    SwatchClickListener(FillFormatPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        Paint2 fill = panel.swatches.findSwatch(e.getSource());

        if (fill != null) {
            // ready is cleared so the apply does not push this swatch back into the list.
            // fireChanged must follow applyFill, because applyFill suppresses the style switch's
            // own apply.
            panel.ready = false;
            panel.applyFill(fill);
            panel.currentPanel.fireChanged();
            panel.ready = true;
        }
    }
}
