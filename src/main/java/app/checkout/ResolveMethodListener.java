/*
 * Reacts to a new selection in the login dialog's method combo. It makes the chosen LoginPanel
 * current and refreshes the status hint or the unavailable-SCM message. It enables or disables the
 * user, password and method fields according to whether that SCM is supported. Finally it resizes
 * the dialog to fit.
 */
package app.checkout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.solsatia.TeamworkProjectController;
import app.zalrodor.LoginPanel;

class ResolveMethodListener implements ItemListener
{

    ResolveMethodListener(LoginDialog dialog)
    {
        this.dialog = dialog;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged( ItemEvent e )
    {
        /*
        /* Only react to a newly selected method
         */
        if ( e.getStateChange() != ItemEvent.SELECTED )
        {
            // A selection change also fires DESELECTED for the old item; returning here keeps the
            // work to one pass per change.
            return;
        }

        /*
        /* Get the current instance
         */
        LoginPanel currentMethod = dialog.resolveCombo.getSelectedMethod();
        boolean enabled = false;   

        enabled = TeamworkProjectController.isScmSupported(currentMethod.getTypeId());

        /*
        /* Set current method, get status
         */
        dialog.setCurrentMethod(currentMethod);
        dialog.updateStatus();
        dialog.setFieldsEnabled(enabled);
        // This runs after setCurrentMethod, so the newly chosen panel gets the enabled state.
        dialog.currentMethod.setFieldsEnabled(enabled);

        /*
        /* Adjust the size
         */
        dialog.adjustSize();
    }

    final LoginDialog dialog;
}
