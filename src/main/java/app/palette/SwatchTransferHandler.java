/*
 * Swing transfer handler that lets a swatch be dragged out. It offers only COPY, and the exported
 * data is a ColorTransferable holding the swatch's color, which is null for the none swatch.
 */
package app.palette;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import app.transfer.ColorTransferable;

class SwatchTransferHandler extends TransferHandler {
    private final ColorPalette palette;
    private final Swatch swatch;

    SwatchTransferHandler(ColorPalette palette, Swatch swatch) {
        this.palette = palette;
        this.swatch = swatch;
    }

    protected Transferable createTransferable(JComponent component) {
        return new ColorTransferable(swatch.getColor());
    }

    public int getSourceActions(JComponent component) {
        return COPY;
    }
}
