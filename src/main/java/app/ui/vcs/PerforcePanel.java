/*
 * Maps the server, user and client accessors of PerforceProvider onto the path, host and port
 * fields of a ServerSettingsPanel, so the provider always sees the dialog's live text. initialize
 * composes the login prompt, adds a hint when the path is blank, and reveals the related controls.
 * release and supports then place keyboard focus.
 */
package app.ui.vcs;

import app.connection.ServerSettingsPanel;
import app.i18n.LanguageManager;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import scm.provider.PerforceProvider;

public class PerforcePanel extends PerforceProvider {
    private final ServerSettingsPanel dialog;

    public PerforcePanel(ServerSettingsPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void setServer(String server) {
        dialog.getPerforcePathField().setText(server);    
    }

    @Override
    protected String getServer() {
        return dialog.getPerforcePathField().getText();    
    }

    /**
     * The user value is stored in and read from the host field of the dialog.
     */
    @Override
    protected void setUser(String template) {
        dialog.getPerforceHostField().setText(template);
    }

    @Override
    protected String getUser() {
        return dialog.getPerforceHostField().getText();
    }

    /**
     * The client value is kept in the port field, which initialize shows together with the colon
     * label.
     */
    @Override
    protected void setClient(String client) {
        dialog.getPerforcePortField().setText(client);
    }
    @Override
    protected String getClient() {
        return dialog.getPerforcePortField().getText();
    }

    public void initialize() {
        String message = LanguageManager.getInstance().translate("Please enter user name and password to login to the " + getName() + ".");
        // check binary path
        String root = getServer();
        // The server value read here is the path field; blank or whitespace-only text appends the
        // executable-path hint.
        if (root == null || root.trim().equals("")) {
            message += "\n" + LanguageManager.getInstance().translate("Please specify Perforce executable path.");
        }
        dialog.getSettingsModel().setMessage(message, true);
        dialog.getPerforcePathLabel().setVisible(true);
        dialog.getPerforcePathBrowse().setVisible(true);
        dialog.getPerforceHostLabel().setVisible(true);
        dialog.getPerforceHostField().setVisible(true);
        dialog.getPerforcePortColon().setVisible(true);
        dialog.getPerforcePortField().setVisible(true);
    }

    /**
     * Focus goes to the path field, the same field initialize checks for a missing value.
     */
    public void release() {
        dialog.getPerforcePathField().requestFocus();
    }

    /**
     * Only the host option is recognised; null or any other option returns false and leaves focus
     * where it is.
     */
    public boolean supports(ModuleChange diff) {
        if (diff != null) {
            if (diff.getOption() == ConnectionParam.perforce_Host) {
                dialog.getPerforceHostField().requestFocus();
                return true;
            }
        }
        return false;
    }
}
