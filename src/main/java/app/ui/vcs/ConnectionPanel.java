/*
 * Binds the accessors that CvsProvider overrides to Swing components of a ServerSettingsPanel, so
 * every value the provider reads or writes lives in a dialog control and not in a field of this
 * class. Four values are plain strings in text fields or a combo. The label value is also
 * expressed through the default-port radio, which stands for "no label". initialize must run
 * before the dialog is shown: it builds the login prompt and makes the related rows visible.
 * release and supports then steer keyboard focus, the second one toward the control that matches a
 * changed connection option.
 */
package app.ui.vcs;

import app.connection.ServerSettingsPanel;
import app.i18n.LanguageManager;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import scm.provider.CvsProvider;

public class ConnectionPanel extends CvsProvider {

    /**
     * The only state; every getter returns whatever the dialog currently shows, so values typed by
     * the user are picked up without any copy step.
     */
    private final ServerSettingsPanel dialog;

    public ConnectionPanel(ServerSettingsPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void setRoot(String root) {
        dialog.getCvsPathField().setText(root);
    }

    @Override
    protected String getRoot() {
        return dialog.getCvsPathField().getText();
    }

    @Override
    protected void setModule(String module) {
        dialog.getConnectionTypeCombo().setSelectedItem(module);
    }

    @Override
    protected String getModule() {
        // The selected item is cast to String, so the combo must hold String items; when nothing
        // is selected this returns null.
        return (String) dialog.getConnectionTypeCombo().getSelectedItem();
    }

    @Override
    protected void setBranch(String branch) {
        dialog.getTunnelHostField().setText(branch);
    }

    @Override
    protected String getBranch() {
        return dialog.getTunnelHostField().getText();
    }
    
    @Override
    protected void setTag(String tag) {
        dialog.getRepositoryPathField().setText(tag);
    }

    @Override
    protected String getTag() {
        return dialog.getRepositoryPathField().getText();
    }
    
    /**
     * Null and empty are treated alike: both select the default-port radio, and any other value
     * clears it. The text is written to the port field in every case.
     */
    @Override
    protected void setLabel(String label) {
        if (label == null || label.length() == 0) {
            dialog.getDefaultPortRadio().setSelected(true);
        } else {
            dialog.getDefaultPortRadio().setSelected(false);
        }
        dialog.getPortNumberField().setText(label);
    }

    @Override
    protected String getLabel() {
        // While the radio is selected the port field is ignored and null is returned. For example,
        // setLabel("") followed by getLabel() yields null, not "".
        if (dialog.getDefaultPortRadio().isSelected()) {
            return null;
        }
        return dialog.getPortNumberField().getText();
    }
    
    public void initialize() {
        // getName() is joined into the sentence before translation, so translate receives the
        // whole sentence with the provider name already inside it.
        String message = LanguageManager.getInstance().translate("Please enter"
                + " user name and password to login to the " + getName() + ".");
        // check binary path
        String root = getRoot();
        // A null, empty or whitespace-only path such as "  " adds a second prompt line asking for
        // the executable path.
        if (root == null || root.trim().equals("")) {
            message += "\n" + LanguageManager.getInstance().translate("Please specify executable path.");
        }
        dialog.getSettingsModel().setMessage(message, true);

        dialog.getCvsPathLabel().setVisible(true);
        dialog.getCvsPathBrowse().setVisible(true);
        dialog.getConnectionTypeLabel().setVisible(true);
        dialog.getConnectionTypeCombo().setVisible(true);
        dialog.getTunnelHostLabel().setVisible(true);
        dialog.getTunnelHostField().setVisible(true);
        dialog.getRepositoryPathLabel().setVisible(true);
        dialog.getRepositoryPathField().setVisible(true);
        dialog.getPortLabel().setVisible(true);
        dialog.getPortPanel().setVisible(true);
    }

    public void release() {
        dialog.getCvsPathField().requestFocus();
    }

    /**
     * Options are compared by reference against the ConnectionParam constants. The first match
     * moves focus and returns true; a null change or any other option returns false without
     * touching focus.
     */
    public boolean supports(ModuleChange diff) {
        if (diff != null) {
            if (diff.getOption() == ConnectionParam.cvs_Password) {
                dialog.getPasswordField().requestFocus();
                return true;
            }
            if (diff.getOption() == ConnectionParam.cvs_ConnectionType) {
                dialog.getConnectionTypeCombo().requestFocus();
                return true;
            }
            if (diff.getOption() == ConnectionParam.cvs_Host) {
                dialog.getTunnelHostField().requestFocus();
                return true;
            }
            if (diff.getOption() == ConnectionParam.cvs_Repository) {
                dialog.getRepositoryPathField().requestFocus();
                return true;
            }            
        }
        return false;
    }
    
}
