/*
 * Adapts the standalone Teamwork provider to a TeamworkServerPanel, storing each accessor's value
 * in one dialog control: host in the host field, user in the port field, URL in the account-name
 * field, keep-alive in the remember checkbox, project in the first option field and port in the
 * second option field. initialize posts the prompt through the dialog context and reveals the host
 * row. release and supports then set keyboard focus, the second one for five connection options.
 */
package app.ui.vcs;

import app.connection.TeamworkServerPanel;
import app.i18n.LanguageManager;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import scm.provider.VpTeamworkStandaloneProvider;

@Deprecated
public class TeamworkLoginPanel extends VpTeamworkStandaloneProvider {

    private final TeamworkServerPanel dialog;

    public TeamworkLoginPanel(TeamworkServerPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void setHost(String model) {
        dialog.getHostField().setText(model);
    }

    @Override
    protected String getHost() {
        return dialog.getHostField().getText();
    }

    /**
     * The user value is written to and read from the port field, which initialize shows after the
     * separator label.
     */
    @Override
    protected void setUser(String password) {
        dialog.getPortField().setText(password);
    }

    @Override
    protected String getUser() {
        return dialog.getPortField().getText();
    }

    /**
     * The URL accessor pair is backed by the account-name field.
     */
    @Override
    protected void setUrl(String accountName) {
        dialog.getAccountNameField().setText(accountName);
    }
    @Override
    protected String getUrl() {
        return dialog.getAccountNameField().getText();
    }

    @Override
    protected void setKeepAlive(boolean remember) {
        dialog.getRememberCheckBox().setSelected(remember);
    }

    @Override
    protected boolean isKeepAlive() {
        return dialog.getRememberCheckBox().isSelected();
    }

    /**
     * The first option field holds the project value; supports also focuses this field for the
     * proxy-host option.
     */
    @Override
    protected void setProject(String value) {
        dialog.getFirstOptionField().setText(value);
    }

    @Override
    protected String getProject() {
        return dialog.getFirstOptionField().getText();
    }

    /**
     * The second option field holds the port value and is the focus target for the proxy-port
     * option.
     */
    @Override
    protected void setPort(String value) {
        dialog.getSecondOptionField().setText(value);
    }

    @Override
    protected String getPort() {
        return dialog.getSecondOptionField().getText();
    }

    public void initialize() {
        String message = LanguageManager.getInstance().translate("Please enter"
                + " host, email and password to login to the Teamwork Server.");
        // The message goes to the dialog context with false as the second argument, the same flag
        // the other Teamwork panels pass.
        dialog.getContext().setMessage(message, false);

        dialog.getHostLabel().setVisible(true);
        dialog.getHostField().setVisible(true);
        dialog.getSeparatorLabel().setVisible(true);
        dialog.getPortField().setVisible(true);
    }

    public void release() {
        dialog.getHostField().requestFocus();
    }

    /**
     * The user-name option focuses the email field, the host and port options focus the host and
     * port fields, and the two proxy options focus the option fields; anything else, or null,
     * returns false.
     */
    public boolean supports(ModuleChange diff) {
        if (diff != null) {
            if (diff.getOption() == ConnectionParam.vpts_UserName) {
                dialog.getEmailField().requestFocus();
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
            if (diff.getOption() == ConnectionParam.vpts_ProxyHost) {
                dialog.getFirstOptionField().requestFocus();
                return true;
            }
            if (diff.getOption() == ConnectionParam.vpts_ProxyPort) {
                dialog.getSecondOptionField().requestFocus();
                return true;
            }            
        }
        return false;
    }

}
