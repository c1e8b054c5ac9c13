/*
 * Connects VpTeamworkProvider to a ServerSettingsPanel and switches that dialog between two
 * layouts. In entry mode the user edits either a URL or a host and port, chosen by the web-server
 * checkbox. In info mode those inputs give way to a read-only summary of the address plus the
 * credential and account rows. initialize sets up entry mode. showMessage installs a heading and a
 * hyperlink-aware pane, then switches to info mode. Every accessor reads or writes a dialog
 * control directly, so isWebServer and the address getters always reflect the current checkbox and
 * field text.
 */
package app.ui.vcs;

import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

import app.connection.ServerSettingsPanel;
import app.i18n.LanguageManager;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import app.util.UiScale;
import scm.provider.VpTeamworkProvider;

public class TeamworkPanel extends VpTeamworkProvider {

    /**
     * Package-private so HyperlinkHandler can pass this dialog to FileOpener.
     */
    final ServerSettingsPanel dialog;

    public TeamworkPanel(ServerSettingsPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void setHost(String host) {
        dialog.getHostField().setText(host);
    }
    @Override
    protected String getHost() {
        return dialog.getHostField().getText();
    }

    /**
     * The user value lives in the port field, which sits after the colon label in host mode.
     */
    @Override
    protected void setUser(String password) {
        dialog.getPortField().setText(password);
    }

    @Override
    protected String getUser() {
        return dialog.getPortField().getText();
    }

    @Override
    protected void setUrl(String accountName) {
        dialog.getUrlField().setText(accountName);
    }

    @Override
    protected String getUrl() {
        return dialog.getUrlField().getText();
    }

    /**
     * The project value is held in the account field.
     */
    @Override
    protected void setProject(String value) {
        dialog.getAccountField().setText(value);
    }

    @Override
    protected String getProject() {
        return dialog.getAccountField().getText();
    }

    @Override
    protected void setKeepAlive(boolean remember) {
        dialog.getAuthCheckbox().setSelected(remember);
    }

    @Override
    protected boolean isKeepAlive() {
        return dialog.getAuthCheckbox().isSelected();
    }

    /**
     * Password, port, timeout and retries are all kept in the auth field group that initialize
     * makes visible.
     */
    @Override
    protected void setPassword(String remember) {
        dialog.getAuthServerField().setText(remember);
    }

    @Override
    protected String getPassword() {
        return dialog.getAuthServerField().getText();
    }

    @Override
    protected void setPort(String pluginId) {
        dialog.getAuthPortField().setText(pluginId);
    }

    @Override
    protected String getPort() {
        return dialog.getAuthPortField().getText();
    }

    @Override
    protected void setTimeout(String build) {
        dialog.getAuthPathField().setText(build);
    }

    @Override
    protected String getTimeout() {
        return dialog.getAuthPathField().getText();
    }

    @Override
    protected void setRetries(String cloud) {
        dialog.getAuthExtraField().setText(cloud);
    }


    @Override
    protected String getRetries() {
        return dialog.getAuthExtraField().getText();
    }

    /**
     * The web-server checkbox decides between URL and host-and-port addressing in initialize,
     * updateVisibility and release.
     */
    @Override
    protected boolean isWebServer() {
        return dialog.getWebServerCheck().isSelected();
    }

    public void initialize() {
        boolean webServer = isWebServer();
        String message;
        if (webServer) {
            message = LanguageManager.getInstance().translate("Please enter"
                    + " URL to login to the Teamwork Server.");
        } else {
            message = LanguageManager.getInstance().translate("Please enter"
                    + " host to login to the Teamwork Server.");
        }
        dialog.getSettingsModel().setMessage(message, false);

        // The user-name label is relabelled as email with mnemonic e each time initialize runs,
        // whatever its previous text.
        dialog.getUserNameLabel().setText(LanguageManager.getInstance().translate("Email:"));
        dialog.getUserNameLabel().setDisplayedMnemonic('e');

        if (webServer) {
            dialog.getUrlLabel().setVisible(true);
            dialog.getUrlField().setVisible(true);

        } else {
            dialog.getHostLabel().setVisible(true);
            dialog.getHostField().setVisible(true);
            dialog.getPortColonLabel().setVisible(true);
            dialog.getPortField().setVisible(true);
        }
        // The account rows shown here are hidden again by the updateVisibility(false) call below,
        // which runs last and therefore decides the final entry-mode layout.
        dialog.getAccountLabel().setVisible(true);
        dialog.getAccountField().setVisible(true);
        dialog.getAuthFields().setVisible(true);

        dialog.getWebServerPanel().setVisible(true);

        // Applying entry mode last ensures that the host, port and URL fields match the current
        // checkbox state, even though only one branch above touched them.
        updateVisibility(false);
    }

    /**
     * infoMode false shows the editable address inputs for the current mode, the web-server
     * checkbox and the button panel, and hides credentials and account. infoMode true hides those
     * inputs and shows a read-only address label plus the credential and account rows.
     */
    private void updateVisibility(boolean infoMode) {
        boolean webServer = isWebServer();

        dialog.getHostField().setVisible(!infoMode && !webServer);
        dialog.getPortColonLabel().setVisible(!infoMode && !webServer);
        dialog.getPortField().setVisible(!infoMode && !webServer);
        dialog.getPortErrorLabel().setVisible(infoMode && !webServer);

        dialog.getUrlField().setVisible(!infoMode && webServer);
        dialog.getUrlErrorLabel().setVisible(infoMode && webServer);

        // In host mode the summary joins host and port with a colon, for example host "srv" and
        // port "1999" give "srv:1999".
        if (infoMode && !webServer) {
            dialog.getPortErrorLabel().setText(dialog.getHostField().getText() + ":" + dialog.getPortField().getText());
        }

        // In URL mode the summary label simply copies the URL field text.
        if (infoMode && webServer) {
            dialog.getUrlErrorLabel().setText(dialog.getUrlField().getText());
        }

        dialog.getUserNameLabel().setVisible(infoMode);
        dialog.getUserNameField().setVisible(infoMode);
        dialog.getPasswordLabel().setVisible(infoMode);
        dialog.getPasswordField().setVisible(infoMode);
        dialog.getRememberPasswordCheck().setVisible(infoMode);
        dialog.getAccountLabel().setVisible(infoMode);
        dialog.getAccountField().setVisible(infoMode);

        dialog.getWebServerCheck().setVisible(!infoMode);

        dialog.getSettingsModel().getButtonPanel().setVisible(!infoMode);
    }

    /**
     * Focus follows the checkbox as it is now, so toggling it after initialize changes which field
     * release targets.
     */
    public void release() {
        if (isWebServer()) {
            dialog.getUrlField().requestFocus();
        } else {
            dialog.getHostField().requestFocus();
        }
    }

    /**
     * Proxy host and proxy port focus the auth server and auth port fields. The remaining options
     * focus their own entry field. Null or an unlisted option returns false.
     */
    public boolean supports(ModuleChange diff) {
        if (diff != null) {
            if (diff.getOption() == ConnectionParam.vpts_UserName) {
                dialog.getUserNameField().requestFocus();
                return true;
            }
            if (diff.getOption() == ConnectionParam.vpts_Host) {
                dialog.getHostField().requestFocus();
                return true;
            }
            if (diff.getOption() == ConnectionParam.vpts_Port) {
                dialog.getPortField().requestFocus();
                return true;
            }
            if (diff.getOption() == ConnectionParam.vpts_Url) {
                dialog.getUrlField().requestFocus();
                return true;
            }
            if (diff.getOption() == ConnectionParam.vpts_ProxyHost) {
                dialog.getAuthServerField().requestFocus();
                return true;
            } 
            if (diff.getOption() == ConnectionParam.vpts_ProxyPort) {
                dialog.getAuthPortField().requestFocus();
                return true;
            } 
        }
        return false;
    }

    /**
     * Null until showMessage runs; every call to showMessage replaces it with a new pane.
     */
    private JTextPane infoPane;

    public void showMessage(String message) {
        JLabel messageLabel = new JLabel(message);
        // The heading font is the label's default made bold at 18 points, then passed through
        // UiScale.
        messageLabel.setFont(UiScale.getInstance().scale(messageLabel.getFont().deriveFont(Font.BOLD, 18f)));
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);

        infoPane = new JTextPane();
        infoPane.setOpaque(false);
        infoPane.setEditable(false);
        // HONOR_DISPLAY_PROPERTIES makes the pane's styled text use the component's font and
        // foreground instead of the editor kit defaults.
        infoPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);

        infoPane.addHyperlinkListener(new HyperlinkHandler(this));

        dialog.getSettingsModel().setMessagePane(messageLabel, infoPane);
        // Switching to info mode after installing the panes shows the address summary and the
        // credential rows, and hides the button panel.
        updateVisibility(true);
        dialog.getUserNameField().requestFocusInWindow();
    }
    
    /**
     * Returns null before the first showMessage call; callers fill this pane's content after it
     * exists.
     */
    public JTextPane getInfoPane() {
        return infoPane;
    }
    
}
