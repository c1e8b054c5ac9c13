/*
 * Forwards every color change in the chooser to ColorFillPanel.fireChanged, which runs the apply
 * action; selection events are ignored.
 */
package app.fill;

import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;

class FillChangeListener implements ColorListener {

    final ColorFillPanel panel;

    FillChangeListener(ColorFillPanel panel) {
        this.panel = panel;
    }

    public void colorSelected(ColorEvent e) {
    }

    public void colorChanged(ColorEvent e) {
        panel.fireChanged();
    }
}
