/*
 * Keeps the view-path and config-spec accessors of ClearCaseProvider in the view-location and
 * tool-path fields of a ServerSettingsPanel. initialize posts a prompt asking only for the view
 * location, shows the two path rows with their browse controls, and hides every credential
 * control. release and supports place focus on the view-location field.
 */
package app.ui.vcs;

import app.connection.ServerSettingsPanel;
import app.i18n.LanguageManager;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import scm.provider.ClearCaseProvider;

public class ViewPathPanel extends ClearCaseProvider {

    private final ServerSettingsPanel dialog;

    public ViewPathPanel(ServerSettingsPanel dialog) {
        this.dialog = dialog;
    }
    @Override
    protected void setViewPath(String path) {
        dialog.getViewLocationField().setText(path);    
    }
    @Override
    protected String getViewPath() {
        return dialog.getViewLocationField().getText();    
    }
    /**
     * The config-spec accessor pair is stored in the tool-path field.
     */
    @Override
    protected void setConfigSpec(String spec) {
        dialog.getCleartoolPathField().setText(spec);    
    }
    @Override
    protected String getConfigSpec() {
        return dialog.getCleartoolPathField().getText();    
    }

    public void initialize() {
        String message = LanguageManager.getInstance().translate("Please enter"
                + " view location for Teamwork operation.");
        dialog.getSettingsModel().setMessage(message, true);
        dialog.getViewLocationLabel().setVisible(true);
        dialog.getViewLocationBrowse().setVisible(true);
        dialog.getCleartoolPathLabel().setVisible(true);
        dialog.getCleartoolPathBrowse().setVisible(true);
        // User name, password and the remember checkbox are hidden because this provider asks for
        // no login.
        dialog.getUserNameLabel().setVisible(false);
        dialog.getUserNameField().setVisible(false);
        dialog.getPasswordLabel().setVisible(false);
        dialog.getPasswordField().setVisible(false);
        dialog.getRememberPasswordCheck().setVisible(false);
    }
   
    public void release() {
        dialog.getViewLocationField().requestFocus();
    }

    /**
     * Only the view-path option is handled; it focuses the location field and returns true, while
     * null or any other option returns false.
     */
    public boolean supports(ModuleChange diff) {
        if (diff != null) {
            if (diff.getOption() == ConnectionParam.clearcase_ViewPath) {
                dialog.getViewLocationField().requestFocus();
                return true;
            }
        }
        return false;
    }
}
