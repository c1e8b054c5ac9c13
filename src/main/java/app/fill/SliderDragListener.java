/*
 * Reports changes on a chooser's color bar to its ColorSyncHelper, passing the chooser's
 * gradientBar as the source.
 */
package app.fill;

import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;

class SliderDragListener implements ColorListener {

    final ColorChooserPanel2 panel;

    SliderDragListener(ColorChooserPanel2 panel) {
        this.panel = panel;
    }

    public void colorSelected(ColorEvent e) {
    }

    public void colorChanged(ColorEvent e) {
        panel.colorModel.onSourceChanged(panel.gradientBar);
    }
}
