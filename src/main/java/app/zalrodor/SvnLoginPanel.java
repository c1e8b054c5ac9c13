/*
 * Collects a Subversion repository location and an executable path and verifies a login through
 * SvnProvider.verifyConnection. applySettings restores both values and looks up an svn executable
 * when none is stored. login checks the executable path when one is given, requires a repository
 * only when the dialog's validator says so, and contacts the repository only when one is entered.
 * On success, both values are saved in the shared settings and a ProjectInfo is built for
 * getCredentials. The widgets exist only after createMainComponent has run.
 */
package app.zalrodor;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.checkout.ConnectionSettings;
import app.checkout.LoginDialog;
import app.checkout.ValidityCheck;
import app.i18n.LanguageManager;
import app.svn.SvnProvider;
import app.svn2.ProjectInfo;
import app.dialog.Dialogs;
import app.util.Logger;

public class SvnLoginPanel extends AbstractLoginPanel {

    private static final String svnLoginHint = "Please enter user name and password to login to the Subversion.";

    private JLabel repositoryLabel;
    private JTextField repositoryField;
    private JLabel svnPathLabel;
    private JTextField svnPathField;
    private JComponent browseButton;

    /**
     * Null until the first successful login, and replaced by each one after that.
     */
    private ProjectInfo credentials;
    private JComponent[] labels;

    public SvnLoginPanel(LoginDialog dialog) {
        super(dialog);
    }

    public int getTypeId() {
        return 1;
    }

    public String getDisplayName() {
        return "Subversion";
    }

    public void setFieldsEnabled(boolean enabled) {
        repositoryLabel.setEnabled(enabled);
        repositoryField.setEnabled(enabled);
        svnPathLabel.setEnabled(enabled);
        svnPathField.setEnabled(enabled);
        setComponentTreeEnabled(browseButton, enabled);
    }

    public void setFieldsVisible(boolean visible) {
        repositoryLabel.setVisible(visible);
        repositoryField.setVisible(visible);
        svnPathLabel.setVisible(visible);
        svnPathField.setVisible(visible);
        browseButton.setVisible(visible);
    }

    public String getHint() {
        String path = svnPathField.getText();
        if (path == null || path.trim().equals("")) {
            return svnLoginHint + "\nPlease specify executable path.";
        }

        return svnLoginHint;
    }

    public void applySettings(ConnectionSettings settings) {
        String svnPath = settings.getSvnRepository();

        String execPath = settings.getSvnBin();
        // A blank stored executable path triggers a lookup through SvnProvider.
        if (execPath == null || execPath.trim().equals("")) {
            execPath = SvnProvider.findSvnExecutable();
        }

        repositoryField.setText(svnPath);
        svnPathField.setText(execPath);
    }

    private boolean isRepositoryRequired() {
        // With no validator the repository is optional. Otherwise the validator's isValid result
        // decides whether it is required.
        ValidityCheck cvsValidityCheck = dialog.getValidator();
        if (cvsValidityCheck != null) {
            return cvsValidityCheck.isValid();
        } else {
            return false;
        }
    }

    public boolean login(String userName, String password,
                         String projectName, boolean obfuscate) {
        String execPath = svnPathField.getText();
        // A blank executable path skips this check. A non-blank one must name an existing regular
        // file, so a directory is rejected.
        if (execPath != null && !execPath.trim().equals("")) {
            if (!new File(execPath).isFile()) {
                showMessage(LanguageManager.getInstance().translate("SVN path invalid."), Color.RED);
                return false;
            }
        }

        String repoPath = repositoryField.getText();
        // An empty repository passes when it is not required, and login then succeeds without
        // contacting any server.
        if (isRepositoryRequired()
                && (repoPath == null || repoPath.trim().equals(""))) {
            showMessage(LanguageManager.getInstance().translate("Please enter repository."), Color.RED);
            return false;
        }

        final String user = userName;
        final String pwd = password;
        final String repository = repoPath;

        // Verification runs only for a non-blank repository. For example, "   " skips it and is
        // saved as it stands.
        if (repository != null && !repository.trim().equals("")) {
            final SvnProvider svnProvider = new SvnProvider();

            String[] errorMessage = new String[1];
            // The top-level ancestor of the path field is passed to the provider along with the
            // credentials and executable path.
            boolean status = svnProvider.verifyConnection(repository, user, pwd, execPath, errorMessage, SwingUtilities.getRoot(svnPathField));
            if (!status) {
                // The failure is logged before anything is shown.
                Logger.error("login svn fail , errMsg : " + errorMessage[0]);
                // A non-blank provider message goes to the dialog's message area. Otherwise a
                // modal error dialog is shown instead.
                if (errorMessage[0] != null && !errorMessage[0].trim().equals("")) {
                    showMessage(errorMessage[0], Color.RED);
                } else {
                    LanguageManager manager = LanguageManager.getInstance();
                    Dialogs.showMessageDialog(dialog, manager.translate("Login failed"), manager.translate("Error"), JOptionPane.ERROR_MESSAGE);
                }
                return false;
            }
        }

        // Reached after a successful or skipped verification. An empty repository text is saved
        // too.
        settings.setSvnRepository(repository);
        settings.setSvnBin(execPath);
        // The path field is read again here for the fourth ProjectInfo value.
        credentials = new ProjectInfo(user, pwd, repository, svnPathField.getText());

        return true;
    }

    public Component createMainComponent() {
        LanguageManager lm = LanguageManager.getInstance();

        repositoryField = new JTextField();
        svnPathField = new JTextField();
        // The browse wrapper is built right after the field. It is added to the panel in place of
        // svnPathField and is what gets toggled and hidden.
        browseButton = createFileField(svnPathField, false);

        JTextField userField = dialog.getUserField();
        // Both inputs take the preferred size of the dialog's user field so the rows line up.
        svnPathField.setPreferredSize(userField.getPreferredSize());
        repositoryField.setPreferredSize(userField.getPreferredSize());

        JLabel repositoryLabel = new JLabel(lm.translate("Repository: "));
        repositoryLabel.setDisplayedMnemonic('t');
        repositoryLabel.setLabelFor(repositoryField);
        JLabel svnPathLabel = new JLabel(lm.translate("SVN path: "));
        svnPathLabel.setDisplayedMnemonic('v');
        svnPathLabel.setLabelFor(svnPathField);

        this.repositoryLabel = repositoryLabel;
        this.svnPathLabel = svnPathLabel;

        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        panel.setLayout(layout);
        constraints.insets.bottom = 2;
        constraints.insets.right = 1;
        constraints.insets.left = 1;
        // Label constraints: left-anchored, one column wide, no stretching.
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(repositoryLabel, constraints);
        layout.setConstraints(svnPathLabel, constraints);

        // setConstraints keeps a copy, so changing the shared object here affects only the inputs,
        // which fill the rest of their row.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weighty = 1;

        layout.setConstraints(repositoryField, constraints);
        layout.setConstraints(browseButton, constraints);

        // Each label is followed by its REMAINDER-width input, so the panel has two rows.
        panel.add(repositoryLabel);
        panel.add(repositoryField);
        panel.add(svnPathLabel);
        panel.add(browseButton);

        // Handed to alignWidths as extra components so both labels share one width.
        labels = new JComponent[]{repositoryLabel, svnPathLabel};

        return panel;
    }

    public Component createAltComponent() {
        // No alternate component. A null result is not cached, so this runs on each request.
        return null;
    }

    public ProjectInfo getCredentials() {
        return credentials;
    }

    protected JComponent[] getExtraComponents() {
        return labels;
    }
}
