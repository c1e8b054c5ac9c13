package app.screenshot;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * EscapeKeyListener disposes a ScreenCaptureDialog when the escape key is pressed.
 */
class EscapeKeyListener extends KeyAdapter
{
    final ScreenCaptureDialog dialog;

    EscapeKeyListener(ScreenCaptureDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Closing ends the modal wait without setting any result, so callers get null.
     */
    public void keyPressed(KeyEvent event)
    {
        int code = event.getKeyCode();
        if (code == KeyEvent.VK_ESCAPE)
        {
            dialog.dispose();
        }
    }
}
