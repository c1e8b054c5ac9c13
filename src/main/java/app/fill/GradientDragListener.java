/*
 * Passes each color change from a gradient panel's chooser, with the event's color, to the panel's
 * ColorSync through syncColor; selection events are ignored.
 */
package app.fill;

import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;

class GradientDragListener implements ColorListener {

    final GradientFillPanel panel;

    GradientDragListener(GradientFillPanel panel) {
        this.panel = panel;
    }

    public void colorSelected(ColorEvent e) {
    }

    public void colorChanged(ColorEvent event) {
        panel.editor.syncColor(panel.colorChooser, event.getColor());
    }

}
