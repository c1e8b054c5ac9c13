/*
 * Sends a completed click on a swatch to the palette. The left button applies the color as the
 * selection's fill, the right button as its border color, and other buttons do nothing.
 */
package app.palette;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class SwatchClickListener extends MouseAdapter {
    private final ColorPalette palette;
    private final Swatch swatch;

    SwatchClickListener(ColorPalette palette, Swatch swatch) {
        this.palette = palette;
        this.swatch = swatch;
    }

    public void mouseClicked(MouseEvent evt) {
        if (SwingUtilities.isLeftMouseButton(evt)) {
            palette.applyColor(swatch.getColor());
        }else if ( SwingUtilities.isRightMouseButton(evt)){
            //apply color to the borders of the selected items 
            palette.applyColorToItems(swatch.getColor());
        }
    }
}
