/*
 * Builds a Swing options panel for Perforce that edits an executable path, a host and a port held
 * in a RevisionItem. createComponent creates the fields, sizing them from the login dialog's user
 * name field, and must run before any other method here uses them. loadFrom fills the fields from
 * the module or from the manager's stored state, defaulting a blank path to whatever PerforceUtils
 * finds; saveTo copies the three texts back into the module's revision tag, local path and remote
 * path.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;
import app.model8.VcsModule;
import app.remote.RevisionItem;
import app.sync2.TeamworkManager;

public class PerforceConfigPanel extends AbstractOptionPanel {
    private static final String LOCATION_HINT = "Please enter user name and password to login to the Perforce.";


    private JLabel loginLabel, hostLabel, portLabel;
    private JTextField pathField, hostField, portField;
    private JComponent pathBrowseComponent;
    private JComponent[] labels;


    public PerforceConfigPanel(LoginDialog host) {
        super(host);
    }

    public int getId() {
        return 3;
    }

    public String getTitle() {
        return "Perforce";
    }

    /**
     * A null or whitespace-only path adds a second line asking for the executable, so a path of "
     * " yields the hint, a newline, then that request.
     */
    public String getValidationMessage() {
        String path = pathField.getText();
        if (path == null || path.trim().equals("")) {
            return LOCATION_HINT + "\n" + "Please specify Perforce executable path.";
        }
        return LOCATION_HINT;
    }

    public void setFieldsEnabled(boolean enable) {
        loginLabel.setEnabled(enable);
        hostLabel.setEnabled(enable);
        portLabel.setEnabled(enable);
        pathField.setEnabled(enable);
        hostField.setEnabled(enable);
        portField.setEnabled(enable);
        // The browse component goes through setEnabledRecursive so whatever it contains is
        // disabled along with it.
        setEnabledRecursive(pathBrowseComponent, enable);
    }

    public void setFieldsVisible(boolean enable) {
        loginLabel.setVisible(enable);
        hostLabel.setVisible(enable);
        portLabel.setVisible(enable);
        pathField.setVisible(enable);
        hostField.setVisible(enable);
        portField.setVisible(enable);
        pathBrowseComponent.setVisible(enable);
    }

    private void afterBuild() {
    }

    

    public void loadFrom(VcsModule settings, TeamworkManager action) {
        String path = null;
        String host = null;
        String port = null;
        // Falls back to the stored state for 3, the value getId returns, when the given module is
        // not a RevisionItem.
        if (!(settings instanceof RevisionItem)) {
            settings = action.getStateAt(3);
        }
        if (settings instanceof RevisionItem) {
            RevisionItem item = ((RevisionItem) settings);
            path = item.getRevisionTag();
            host = item.getLocalPath();
            port = item.getRemotePath();
        }
        // A blank stored path is replaced by the result of PerforceUtils.findP4Path.
        if (path == null || path.trim().equals("")) {
            path = PerforceUtils.findP4Path();
        }
        pathField.setText(path);
        hostField.setText(host);
        portField.setText(port);
    }

    public void saveTo(VcsModule settings) {
        String path = pathField.getText();
        String host = hostField.getText();
        String port = portField.getText();
        // The module must be a RevisionItem; any other type makes this cast throw
        // ClassCastException.
        RevisionItem rev = (RevisionItem) settings;
        rev.setRevisionTag(path);
        rev.setLocalPath(host);
        rev.setRemotePath(port);
    }


    @Override
    public Component createComponent() {
        LanguageManager lm = LanguageManager.getInstance();
        pathField = new JTextField();
        hostField = new JTextField();
        portField = new JTextField();

        // Make all 3 the same size as the user name field
        JTextField tmp = host.getUserNameField();
        pathField.setPreferredSize(tmp.getPreferredSize());
        hostField.setPreferredSize(tmp.getPreferredSize());
        portField.setPreferredSize(tmp.getPreferredSize());


        JLabel l = null, lv = null, lo = null;

        l = new JLabel(lm.translate("Perforce path: "));
        l.setDisplayedMnemonic('v');
        l.setLabelFor(pathField);

        lv = new JLabel(lm.translate("Host: "));
        lv.setDisplayedMnemonic('h');
        lv.setLabelFor(hostField);

        lo = new JLabel(lm.translate("Port: "));
        lo.setDisplayedMnemonic('o');
        lo.setLabelFor(portField);

        loginLabel = l;
        hostLabel = lv;
        portLabel = lo;




        JPanel panel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        panel.setLayout(gbl);

        // Only common constraints here
        c.insets.bottom = 2;
        c.insets.right = 1;
        c.insets.left = 1;
        c.anchor = GridBagConstraints.WEST;

        // Labels keep a one-cell width and west anchor; GridBagLayout copies c here, so the field
        // settings below do not reach them.
        gbl.setConstraints(loginLabel, c);
        gbl.setConstraints(hostLabel, c);
        gbl.setConstraints(portLabel, c);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weighty = 1.0;

        // The path field is wrapped in a file-chooser component, and that wrapper, not the bare
        // field, is what gets the row constraints and is added to the panel.
        pathBrowseComponent = createFileField(pathField, false);
        gbl.setConstraints(pathBrowseComponent, c);
        gbl.setConstraints(hostField, c);
        gbl.setConstraints(portField, c);

        panel.add(loginLabel);
        panel.add(pathBrowseComponent);
        panel.add(hostLabel);
        panel.add(hostField);
        panel.add(portLabel);
        panel.add(portField);
        // Labels for the base class to align; null until this method has run.
        this.labels = new JComponent[]{ loginLabel, hostLabel, portLabel };
        afterBuild();
        return panel;
    }

    @Override
    public Component[] createComponents() {
        return null;
    }

    @Override
    protected JComponent[] createAlignedComponents() {
        return labels;
    }
}
