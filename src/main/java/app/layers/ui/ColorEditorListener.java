/*
 * Bridges color button events to the cell editor: a changed color stops editing so the table
 * commits it, while a selection event does nothing.
 */
package app.layers.ui;

import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;

class ColorEditorListener implements ColorListener {
    final ColorCellEditor editor;

    ColorEditorListener(ColorCellEditor editor) {
        this.editor = editor;
    }

    public void colorChanged(ColorEvent event) {
        editor.fireEditingStopped();
    }

    public void colorSelected(ColorEvent event) {

    }
}
