package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * <p>Properly handles Cancel behavior.</p>
 *
 * @see  LineEditorDialog
 */
class CancelListener implements ActionListener
{
    // Private member data ..........................................

    final LineEditorDialog dialog;

    // Constructors .................................................

    /**
     * Sets up a Cancel listener.
     *
     * @param  dlog  dialog.
     */

    CancelListener(LineEditorDialog dlog)
    {
        dialog = dlog;
    }

    // Interface ActionListener .....................................

    public void actionPerformed(ActionEvent event)
    {
        // The result is set before closing so show reads CANCEL_OPTION rather than an earlier
        // value.
        dialog.setResult(JOptionPane.CANCEL_OPTION);
        dialog.closeDialog();
    }
}

/* end of CancelListener.java */
