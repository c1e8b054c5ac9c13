/*
 * Runs a confirm-and-login loop. It asks the user whether to reconnect, showing the last error if
 * there is one, and on yes logs in again with the stored host settings. A failed login asks again
 * with that login's error. The loop ends only when a login succeeds or the user does not answer
 * yes, and each outcome is reported once to the callback.
 */
package app.checkout;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.log.Log;
import app.solsatia.ProjectActions;
import app.dialog.Dialogs;
import app.connector2.VcsConnection;

/**
 * Asks the user to reconnect to the teamwork server and logs in again.
 */
public class ReconnectController {
    public ReconnectController(Component i_par, ProjectHost i_conSettings, ReconnectCallback i_cb) {
        parent = i_par;
        settings = i_conSettings;
        callback = i_cb;
    }

    public void reconnect() {
        askReconnect(null);
    }

    public void askReconnect(final String i_err) {
        Log.debug("askReconnect");
        // The error is added in red under the question, and translate receives the whole HTML
        // string with the error text inside it.
        int rc = Dialogs.confirm(parent, LanguageManager.getInstance().translate("<html><body>Cannot establish connection to the teamwork server.<br>Do you want to re-connect now?" + 
            (i_err == null ? "" : ("<br>&nbsp;&nbsp;&nbsp;<font color=#ff0000>(error: " + i_err + ")</font>")) +
                "</body></html>" ),
            LanguageManager.getInstance().translate("Teamwork Server Administration"),
            JOptionPane.YES_NO_OPTION);
        // Any result other than YES_OPTION counts as cancel.
        if(JOptionPane.YES_OPTION == rc) {
            reLogin();
        } else {
            callback.onReconnectCancelled();
        }
    }

    private void reLogin() {
        // The one-slot array lets login return an error message next to its connection result.
        String[] errors = new String[1];
        VcsConnection con = ProjectActions.login(settings.getServerAddress(), settings.getPort(), settings.getUserName(), settings.getPassword(), errors,
            settings.getProtocol(), settings.getOptions());
        if(con == null) {
            Log.debug("ReconnectController.reLogin failed...");
            // Each failed attempt makes a nested call, so the depth grows with the number of
            // retries.
            askReconnect(errors[0]);
        } else {
            callback.onReconnected(con);
        }
    }
    
    private Component parent = null;
    private ProjectHost settings = null;
    private ReconnectCallback callback = null;
}
