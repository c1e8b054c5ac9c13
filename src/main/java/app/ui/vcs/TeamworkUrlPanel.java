/*
 * Adapts the web Teamwork provider to a TeamworkServerPanel, storing each accessor's value in one
 * dialog control. The URL goes in the URL field, the user in the account-name field, keep-alive in
 * the remember checkbox, the password in the first option field and the port in the second option
 * field. initialize posts the prompt through the dialog context and reveals only the URL row.
 * release and supports then set keyboard focus for four connection options.
 */
package app.ui.vcs;

import app.connection.TeamworkServerPanel;
import app.i18n.LanguageManager;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import scm.provider.VpTeamworkWebProvider;

@Deprecated
public class TeamworkUrlPanel extends VpTeamworkWebProvider {

    private final TeamworkServerPanel dialog;

    public TeamworkUrlPanel(TeamworkServerPanel dialog) {
        this.dialog = dialog;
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
         * The user value is read from and written to the account-name field.
         */
        @Override
    protected void setUser(String model) {
        dialog.getAccountNameField().setText(model);
    }

    @Override
    protected String getUser() {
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
     * The password accessor pair uses the first option field, which supports also focuses for the
     * proxy-host option.
     */
    @Override
    protected void setPassword(String password) {
        dialog.getFirstOptionField().setText(password);
    }

    @Override
    protected String getPassword() {
        return dialog.getFirstOptionField().getText();
    }

    /**
     * The port value sits in the second option field, the focus target for the proxy-port option.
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
                + " URL, email and password to login to the Teamwork Server.");
        // false is passed as the second setMessage argument, matching the other Teamwork panels.
        dialog.getContext().setMessage(message, false);
        dialog.getUrlLabel().setVisible(true);
        dialog.getUrlField().setVisible(true);
    }

    public void release() {
        dialog.getUrlField().requestFocus();
    }

    /**
     * The user-name option focuses the email field, the URL option the URL field, and the proxy
     * options the two option fields; null or any other option returns false.
     */
    public boolean supports(ModuleChange diff) {
        if (diff != null) {
            if (diff.getOption() == ConnectionParam.vpts_UserName) {
                dialog.getEmailField().requestFocus();
                return true;
            } 
            if (diff.getOption() == ConnectionParam.vpts_Url) {
                dialog.getUrlField().requestFocus();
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
