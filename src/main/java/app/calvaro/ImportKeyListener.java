/*
 * Lets Enter in the path editor call the dialog's onConfirm, but only while the combo's popup is
 * closed; with the popup open, Enter is ignored here.
 */
package app.calvaro;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ImportKeyListener implements KeyListener
{
    final ImportArchiDialog dialog;

    ImportKeyListener(ImportArchiDialog importArchiDialog)
    {
        dialog = importArchiDialog;
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            if (!dialog.pathCombo.isPopupVisible())
            {
                dialog.onConfirm();
            }
        }
    }

    public void keyReleased(KeyEvent e)
    {
    }
}
