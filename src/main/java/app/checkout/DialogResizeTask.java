/*
 * Runnable queued by LoginDialog.showMessage after the message text changes. It compares the
 * message area's new height with the height captured before the change. It then grows or shrinks
 * the dialog by the difference; a change from 40 to 58 pixels adds 18.
 */
package app.checkout;

import javax.swing.text.JTextComponent;

class DialogResizeTask implements Runnable
{

    DialogResizeTask(LoginDialog dialog, final int height)
    {
        this.dialog = dialog;
        this.height = height;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        /*
        /* Get the text area
         */
        JTextComponent comp = dialog.getMessageArea();

        /*
        /* Get new size
         */
        int yDiff = comp.getHeight() - this.height;
        if ( yDiff != 0 )
        {
            int height = dialog.getDialogHeight();
            dialog.setDialogSize ( dialog.getDialogWidth(), height + yDiff );
        }
    }
    final LoginDialog dialog;
    final int height;
}
