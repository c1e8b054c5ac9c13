/*
 * Action listener that forwards an OK button press to the owning DescriptionDialog's onOk, which
 * sets result 0 and closes it.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DescriptionOkListener implements ActionListener
{
    DescriptionOkListener(DescriptionDialog d)
    {
        this.dialog = d;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed( ActionEvent e )
    {
        dialog.onOk();
    }

    final DescriptionDialog dialog;
}
