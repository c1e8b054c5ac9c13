/*
 * Starts a drag-and-drop copy when the pointer leaves a swatch while still pressed. The pressed
 * flag records the press and is cleared after the export, so leaving again without a new press
 * starts no second drag.
 */
package app.palette;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.TransferHandler;

class SwatchDragListener extends MouseAdapter {
    private final ColorPalette palette;
    private final Swatch swatch;

    SwatchDragListener(ColorPalette palette, Swatch swatch) {
        this.palette = palette;
        this.swatch = swatch;
    }

    private boolean pressed;

    public void mousePressed(MouseEvent evt) {
        pressed = true;
    }

    public void mouseReleased(MouseEvent evt) {
        pressed = false;
    }

    public void mouseExited(MouseEvent evt) {
        if (pressed) {
            TransferHandler th = swatch.getTransferHandler();
            if (th != null) th.exportAsDrag(swatch, evt, TransferHandler.COPY);
            pressed = false;
        }
    }
}
