/*
 * Keeps the URL and path accessors of SubversionProvider in the repository and path fields of a
 * ServerSettingsPanel. initialize builds the translated login prompt, adding an executable-path
 * hint when the path is blank, and shows the repository and path rows. release and supports direct
 * focus, the latter only for the path and repository options.
 */
package app.ui.vcs;

import app.connection.ServerSettingsPanel;
import app.i18n.LanguageManager;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import scm.provider.SubversionProvider;

public class SvnPanel extends SubversionProvider {

    private final ServerSettingsPanel dialog;

    public SvnPanel(ServerSettingsPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void setUrl(String url) {
        dialog.getRepositoryField().setText(url);
    }

    @Override
    protected String getUrl() {
        return dialog.getRepositoryField().getText();
    }
    
    @Override
    protected void setPath(String path) {
        dialog.getSvnPathField().setText(path);
    }

    @Override
    protected String getPath() {
        return dialog.getSvnPathField().getText();
    }
    
    public void initialize() {
        // The provider name is inserted before translation, so the full sentence including the
        // name is what gets translated.
        String message = LanguageManager.getInstance().translate("Please enter user name and password to login to the " + getName() + ".");
        // check binary path
        String root = getPath();
        // Trimming means a path made only of spaces counts as missing and triggers the extra hint.
        if (root == null || root.trim().equals("")) {
            message += "\n" + LanguageManager.getInstance().translate("Please specify executable path.");
        }
        dialog.getSettingsModel().setMessage(message, true);
        dialog.getRepositoryLabel().setVisible(true);
        dialog.getRepositoryField().setVisible(true);
        dialog.getSvnPathLabel().setVisible(true);
        dialog.getSvnPathBrowse().setVisible(true);
    }

    public void release() {
        dialog.getRepositoryField().requestFocus();
    }

    /**
     * Path and repository options each focus their field and return true; a null change or any
     * other option returns false.
     */
    public boolean supports(ModuleChange diff) {
        if (diff != null) {
        if (diff.getOption() == ConnectionParam.svn_Path) {
                dialog.getSvnPathField().requestFocus();
                return true;
            }
            if (diff.getOption() == ConnectionParam.svn_Repository) {
                dialog.getRepositoryField().requestFocus();
                return true;
            }
        }
        return false;
    }
}
