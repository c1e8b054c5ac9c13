/*
 * Adapts VpositoryProvider to a LoginPanel: the tenant is kept in the entry field, and keep-alive,
 * user, port, timeout and retries are kept in the proxy checkbox and the four proxy text fields.
 * initialize builds the prompt, which grows when the product edition is not 1. It makes the entry
 * field editable and hides the email, password and remember controls. release and supports then
 * direct focus, supports for four connection options.
 */
package app.ui.vcs;

import app.config2.ProductEdition;
import app.connection.LoginPanel;
import app.i18n.LanguageManager;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import scm.provider.VpositoryProvider;

public class VPositoryPanel extends VpositoryProvider {

    private final LoginPanel dialog;

    public VPositoryPanel(LoginPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void setTenant(String entrPoint) {
        dialog.getEntryField().setText(entrPoint);
    }

    /**
     * The tenant is lowercased on every read, for example "MyTeam" is returned as "myteam"; the
     * field itself keeps the typed case.
     */
    @Override
    protected String getTenant() {
        return dialog.getEntryField().getText().toLowerCase();
    }
    
    @Override
    protected void setKeepAlive(boolean remember) {
        dialog.getProxyCheckBox().setSelected(remember);
    }

    @Override
    protected boolean isKeepAlive() {
        return dialog.getProxyCheckBox().isSelected();
    }

    /**
     * User, port, timeout and retries map to the proxy host, port, login and password fields.
     */
    @Override
    protected void setUser(String host) {
        dialog.getProxyHostField().setText(host);
    }

    @Override
    protected String getUser() {
        return dialog.getProxyHostField().getText();
    }

    @Override
    protected void setPort(String port) {
        dialog.getProxyPortField().setText(port);
    }

    @Override
    protected String getPort() {
        return dialog.getProxyPortField().getText();
    }

    @Override
    protected void setTimeout(String user) {
        dialog.getProxyLoginField().setText(user);
    }

    @Override
    protected String getTimeout() {
        return dialog.getProxyLoginField().getText();
    }

    @Override
    protected void setRetries(String password) {
        dialog.getProxyPasswordField().setText(password);
    }

    @Override
    protected String getRetries() {
        return dialog.getProxyPasswordField().getText();
    }

    public void initialize() {
        String message = LanguageManager.getInstance().translate("Please input the cloud entry point to login to VPository.");
        // For any edition other than 1, a subscription paragraph is appended after a blank line;
        // that paragraph does not pass through translate.
        if (ProductEdition.edition != 1) {
            message += "\n\n" + "If your team doesn't have a VPository account yet, you can subscribe to VPository with 1GB Free storage" + " for your team by clicking the \"Subscribe to VPository...\" button.";
        }
        dialog.getSettingsModel().setMessage(message, false);
        // The entry field is made editable, and the email, password and remember controls are
        // hidden, so only the entry point is asked for here.
        dialog.getEntryField().setEditable(true);
        dialog.getEmailLabel().setVisible(false);
        dialog.getEmailField().setVisible(false);
        dialog.getPasswordLabel().setVisible(false);
        dialog.getPasswordField().setVisible(false);
        dialog.getRememberCheckBox().setVisible(false);
    }

    public void release() {
        dialog.getEntryField().requestFocus();
    }

    /**
     * The user-name option requests focus on the email field that initialize hides, and still
     * returns true. URL and the proxy options focus the entry and proxy fields. Null or any other
     * option returns false.
     */
    public boolean supports(ModuleChange diff) {
        if (diff != null) {
            if (diff.getOption() == ConnectionParam.vpts_UserName) {
                dialog.getEmailField().requestFocus();
                return true;
            } 
            if (diff.getOption() == ConnectionParam.vpts_Url) {
                dialog.getEntryField().requestFocus();
                return true;
            }
            if (diff.getOption() == ConnectionParam.vpts_ProxyHost) {
                dialog.getProxyHostField().requestFocus();
                return true;
            }
            if (diff.getOption() == ConnectionParam.vpts_ProxyPort) {
                dialog.getProxyPortField().requestFocus();
                return true;
            }
        }
        return false;
    }
}
