/*
 * Makes Enter in the path editor confirm the dialog through onOk, except while the path box popup
 * is open, when Enter is left to the popup.
 */
package rational.importer;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EnterKeyListener implements KeyListener {

    EnterKeyListener(RationalImportDialog dialog)
    {
        this.dialog = dialog;
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            if (!dialog.pathBox.isPopupVisible())
                dialog.onOk();
    }

    public void keyReleased(KeyEvent e)
    {
    }
    
    final RationalImportDialog dialog;
}
