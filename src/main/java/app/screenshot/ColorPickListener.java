package app.screenshot;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ColorPickListener picks a color from the captured screen image when the mouse is released.
 */
class ColorPickListener extends MouseAdapter
{
    final ColorPickDialog dialog;

    ColorPickListener(ColorPickDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Dispose first to end the modal wait; the colour is still stored before the blocked caller
     * reads it.
     */
    public void mouseReleased(MouseEvent event)
    {
        dialog.dispose();
        // Event coordinates equal image coordinates because the dialog covers the screen from the
        // origin.
        dialog.pickedColor = new Color(dialog.screenshot.getRGB(
            event.getX(), event.getY()));
    }

}
