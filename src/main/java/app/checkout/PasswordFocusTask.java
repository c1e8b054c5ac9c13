/*
 * Runnable that LoginDialog.populateFields posts with invokeLater to move focus to the password
 * field after pending events.
 */
package app.checkout;

class PasswordFocusTask implements Runnable
{
    PasswordFocusTask(LoginDialog dialog )
    {
        this.dialog = dialog;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
       dialog.passwordField.requestFocus();
    }

    final LoginDialog dialog;
}
