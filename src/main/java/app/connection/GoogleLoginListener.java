/*
 * Starts a Google sign-in for the login dialog and, when a token comes back, hands its user id and
 * email to the dialog's login step. On failure it shows a translated error on the dialog's root
 * window.
 */
package app.connection;

import com.google.api.services.oauth2.model.Tokeninfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.db.GoogleAuth;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;

class GoogleLoginListener implements ActionListener {

    final LoginDialog owner;

    GoogleLoginListener(LoginDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        // GoogleAuth.login gets the dialog as its owner; a null result is treated as a failed
        // sign-in.
        Tokeninfo t = GoogleAuth.login(owner);

        if (t != null) {
            // The user id goes in as the username and the email as the second argument, which
            // loginWithCredentials stores as the password.
            owner.attemptLogin(t.getUserId(), t.getEmail());
            
        } else {
            Dialogs.showMessageDialog(SwingUtilities.getRoot(owner),
                    LanguageManager.getInstance()
                    .translate("Login with Google failed."),
                    LanguageManager.getInstance().translate("Login"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
