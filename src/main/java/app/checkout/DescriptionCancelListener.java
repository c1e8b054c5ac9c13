/*
 * Action listener that forwards a button press to the owning DescriptionDialog's onCancel, which
 * sets result 2 and closes the dialog.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DescriptionCancelListener implements ActionListener
{
    DescriptionCancelListener(DescriptionDialog d)
    {
        this.dialog = d;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed( ActionEvent e )
    {
        dialog.onCancel();
    }

    final DescriptionDialog dialog;
}
