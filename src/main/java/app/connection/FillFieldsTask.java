/*
 * Copies a looked-up domain and email into a LoginPanel's form when run on the event thread, then
 * blanks and focuses the password field; it does nothing once the panel has left the screen.
 */
package app.connection;

import app.util.Logger;

class FillFieldsTask implements Runnable {
    final LoginPanel owner;
    final String domain;
    final String email;
    
    FillFieldsTask(LoginPanel panel, String domain, String email) {
        this.owner = panel;
        this.domain = domain;
        this.email = email;
    }

    @Override
    public void run() {
        if (!owner.isShowing()) {
            return;
        }

        if (domain.endsWith(".vpository.com")) {
            // Keeps only the part before the fixed suffix, e.g. team plus the suffix leaves team.
            String name = domain.substring(0, domain.length() - ".vpository.com".length());
            owner.entryField.setText(name);
        }
        else if (Logger.isDebugEnabled() && domain.endsWith(".staging.example")) { //support debug url
                String url = "http://" + domain + "/vpteamwork/";
                owner.entryField.setText(url);
        }
        owner.emailField.setText(email);
        owner.passwordField.setText("");
        owner.passwordField.requestFocus();
    }
}
