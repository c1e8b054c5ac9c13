/*
 * Full-screen screenshot dialog in which a mouse release picks the colour of the pixel under the
 * pointer through ColorPickListener.
 */
package app.screenshot;

import java.awt.Color;

import javax.swing.JFrame;

public class ColorPickDialog extends ScreenCaptureDialog
{
    Color pickedColor = null;

    protected ColorPickDialog(JFrame owner)
    {
        super(owner);
        addMouseListener(new ColorPickListener(this));
    }

    /**
     * @return The color selected by the user.
     */
    public Color getPickedColor()
    {
        // Stays null when the dialog is closed with Escape.
        return pickedColor;
    }
}
