/*
 * Resets the dialog's server repository to blank defaults, saves it and reloads it into whichever
 * login panels exist, then hides the forget button. The fields are cleared on the same object the
 * dialog holds as repository, so both panels and the saved copy see one state.
 */
package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.model8.VcsModule;

class ForgetServerListener implements ActionListener {

    final LoginDialog owner;

    ForgetServerListener(LoginDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {

        // Only a ServerInfo repository is reset and saved; any other module, or null, skips
        // straight to hiding the button.
        VcsModule serverInfo = owner.repository;
        if (serverInfo instanceof ServerInfo) {
            ((ServerInfo) serverInfo).setPassword((String) null);
            ((ServerInfo) serverInfo).setEmail(null);
            ((ServerInfo) serverInfo).setSavePassword(true);
            ((ServerInfo) serverInfo).setHost(null);
            ((ServerInfo) serverInfo).setPort("1999");
            ((ServerInfo) serverInfo).setCloudEntryPoint(null);
            ((ServerInfo) serverInfo).setServerType(ServerType.Standalone);
            ((ServerInfo) serverInfo).setWebHost(null);
            ((ServerInfo) serverInfo).setProtocol(null);
            ((ServerInfo) serverInfo).setDisplayName(null);
            ((ServerInfo) serverInfo).setSessionId(null);

            owner.serverInfo.saveRepository((ServerInfo) serverInfo);

            // Either panel may still be null if it was never shown, so each is reloaded only when
            // it exists.
            if (owner.vpositoryPanel != null)
                owner.vpositoryPanel.loadServerInfo((ServerInfo) serverInfo);
            if (owner.serverPanel != null)
                owner.serverPanel.loadServerInfo((ServerInfo) serverInfo);

        }

        // The button is hidden in every case, including when no reset happened.
        owner.forgetButton.setVisible(false);
    }
}
