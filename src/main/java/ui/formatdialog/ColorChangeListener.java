/*
 * Copies the text panel's chosen color into its text brush on every color change and notifies the
 * panel; selection events are ignored.
 */
package ui.formatdialog;

import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;

class ColorChangeListener implements ColorListener {

    final TextFontPanel owner;

    ColorChangeListener(TextFontPanel owner) {
        this.owner = owner;

    }

    public void colorChanged(ColorEvent e) {
        owner.getTextBrush().setColor(owner.colorChooser.getColor());
        owner.notifyChanged();
    }
    public void colorSelected(ColorEvent e) {
    }
}
