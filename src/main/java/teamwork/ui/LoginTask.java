/*
 * Handles login for a LoginDialog on behalf of a ConnectionContext. It derives a password
 * checksum, collects server settings from the current page and works out the host, port and
 * context path. It then either shows an invalid-input status or stores the settings and a
 * RepositoryConnection on the owner and finishes the dialog. The owner's fields are written
 * directly, and when ConnectionContext creates this object, owner.task is this same dialog.
 */
package teamwork.ui;

import java.awt.Color;

import app.sync2.TeamworkManager;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.db.SlashPathUtils;
import app.util.Logger;
import resources.ProxySettings;
import app.model8.VcsModule;

class LoginTask extends LoginDialog {

    final ConnectionContext owner;

    LoginTask(ConnectionContext owner, VcsModule currentRepository, int mode, TeamworkManager actionFactory) {
        super(currentRepository, mode, actionFactory);
        this.owner = owner;
    }

    @Override
    protected void onLogin() {

        String userName = getUserName();
        // The stored password is Checksum.compute of the typed password and the user name, and it
        // is written to the owner even if validation below fails.
        String password = Checksum.compute(new String(this.passwordField
                .getPassword()), userName);

        ServerInfo settings = new ServerInfo();
        settings.setMode(ServerType.Standalone);
        settings.setUserName(userName);
        settings.setPassword(password);
        this.owner.password = password;
        // The current page fills in the remaining settings, including the host and port read next.
        this.currentPage.applyTo(settings);
        String contextPath = null;
        String host = settings.getHost();
        String port = settings.getPort();
        
        // In Standalone mode the context path is a fixed server path; otherwise it is parsed from
        // the settings' context-path URL.
        if (settings.getMode() == ServerType.Standalone) {
            contextPath = "/vpteamwork/VPTeamworkServer";
        } else {
            String serverUrl = settings.getContextPath();
            boolean errorStatus = false;

            if (serverUrl == null || serverUrl.trim().equals("")) {
                errorStatus = true;
            } else {
                boolean parsed = false;
                // strip the protocol string
                try {
                    if (serverUrl.startsWith("http://")) {
                        String address = serverUrl.substring("http://".length());
                        int pos = address.indexOf("/");
                        if (pos != -1) {
                            String hostport = address.substring(0, pos);
                            contextPath = address.substring(pos);
                            contextPath = SlashPathUtils.join(contextPath,
                                    "VPTeamworkServer");

                            int posi = hostport.indexOf(":");
                            if (posi == -1) {
                                host = hostport;
                                port = null;
                            } else {
                                host = hostport.substring(0, posi);
                                port = hostport.substring(posi + 1);
                            }
                            parsed = true;
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                if (!parsed) {
                    errorStatus = true;
                }
            }

        }

        // A blank user, host or context path, including one left null by an unparsed URL, shows a
        // red status and keeps the dialog open.
        if (isBlank(userName) || isBlank(host) || isBlank(contextPath)) {
            showStatus("Input Invalid.", Color.RED);
            return;
        } else {

            this.owner.settings = settings;

            ProxySettings proxy = ProxySettings.getInstance();

            // Proxy host, port and mode come from the global ProxySettings instance.
            this.owner.info = new RepositoryConnection(userName, password, host,
                    port, contextPath, proxy.getProxyHost(), proxy.getProxyPort(),
                    String.valueOf(proxy.getProxyMode()), this.owner.settings.getDataDir(),
                    this.owner.settings.getUser());
        }
        this.owner.task.setDialogResult(0);
        this.owner.task.finishDialog();
    }
    
    private boolean isBlank(String s) {
        return (s == null || "".equals(s.trim()));
    }

    @Override
    protected boolean isRememberVisible() {
        return false;
    }
}
