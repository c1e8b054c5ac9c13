package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * <p>Properly handles OK behavior.</p>
 *
 * @see  LineEditorDialog
 */
class OkListener implements ActionListener
{
    // Private member data ..........................................

    final LineEditorDialog dialog;

    // Constructors .................................................

    /**
     * Sets up a OK listener.
     *
     * @param  dlog  dialog.
     */

    OkListener(LineEditorDialog dlog)
    {
        dialog = dlog;
    }

    // Interface ActionListener .....................................

    public void actionPerformed(ActionEvent event)
    {
        // When apply fails the dialog stays open and its result is not set.
        if (dialog.apply())
        {
            dialog.setResult(JOptionPane.OK_OPTION);
            dialog.closeDialog();
        }
    }
}

/* end of OkListener.java */
