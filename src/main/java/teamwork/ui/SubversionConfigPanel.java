/*
 * Builds a Swing options panel for Subversion that edits a repository URL and a path held in a
 * LinkInfo module. createComponent creates both fields, the path inside a file-chooser component,
 * and must run before the enable, visibility, validation, load and save methods that use them.
 * loadFrom copies the module's URL and label into the fields, falling back to the manager's stored
 * state and to a default tags directory; saveTo writes the texts back as URL and label.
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
import v.nodes2.LinkInfo;
import app.sync2.TeamworkManager;

public class SubversionConfigPanel extends AbstractOptionPanel {
    private static final String LOCATION_HINT = "Please enter user name and password to login to the Subversion.";
    private JLabel repositoryLabel, pathLabel;
    private JTextField repositoryField, pathField;
    private JComponent browseComponent;
    private LinkInfo settings;
    private JComponent[] labels;

    public SubversionConfigPanel(LoginDialog host) {
        super(host);
    }

    public int getId() {
        return 1;
    }

    public String getTitle() {
        return "Subversion";
    }

    public void setFieldsEnabled(boolean enable) {
        repositoryLabel.setEnabled(enable);
        repositoryField.setEnabled(enable);
        pathLabel.setEnabled(enable);
        pathField.setEnabled(enable);
        // The browse wrapper goes through setEnabledRecursive so whatever it contains is disabled
        // with it.
        setEnabledRecursive(browseComponent, enable);
    }

    public void setFieldsVisible(boolean enable) {
        repositoryLabel.setVisible(enable);
        repositoryField.setVisible(enable);
        pathLabel.setVisible(enable);
        pathField.setVisible(enable);
        browseComponent.setVisible(enable);
    }

    public String getValidationMessage() {
        String path = pathField.getText();
        // A null or blank path adds a line asking for the executable; for a path of "  " the
        // result is the hint, a newline, then that request.
        if (path == null || path.trim().equals("")) {
            return LOCATION_HINT + "\n" + "Please specify executable path.";
        }
        return LOCATION_HINT;
    }

    public void loadFrom(VcsModule settings, TeamworkManager action) {
        String url = null;
        String tag = null;
        // Falls back to the stored state for 1, the value getId returns, when the module is not a
        // LinkInfo.
        if (!(settings instanceof LinkInfo)) {
            settings = action.getStateAt(1);
        }
        if (settings instanceof LinkInfo) {
            LinkInfo m = (LinkInfo) settings;
            url = m.getUrl();
            tag = m.getLabel();
        }
        // A missing or blank label is shown as SvnProvider.TAGS_DIR instead.
        if (tag == null || tag.trim().equals("")) {
            tag = app.svn.SvnProvider.TAGS_DIR;
        }
        pathField.setText(tag);
        repositoryField.setText(url);
    }

    /**
     * The module must be a LinkInfo; the repository text is saved as its URL and the path text as
     * its label.
     */
    public void saveTo(VcsModule settings) {
        String path = pathField.getText();
        String url = repositoryField.getText();
        LinkInfo info = (LinkInfo) settings;
        if (settings instanceof LinkInfo) {
            info.setUrl(url);
            info.setLabel(path);
        }
    }


    @Override
    public Component createComponent() {
        LanguageManager lm = LanguageManager.getInstance();
        repositoryField = new JTextField();
        pathField = new JTextField();
        // The path field is wrapped in a file-chooser component, and the wrapper, not the bare
        // field, gets the row constraints and is added to the panel.
        browseComponent = createFileField(pathField, false);


        // Both fields copy the preferred size of the login dialog's user name field, which must
        // already exist.
        JTextField tmp = host.getUserNameField();
        pathField.setPreferredSize(tmp.getPreferredSize());
        repositoryField.setPreferredSize(tmp.getPreferredSize());


        JLabel l = null, lv = null;

        l = new JLabel(lm.translate("Repository: "));
        l.setDisplayedMnemonic('t');
        l.setLabelFor(repositoryField);

        lv = new JLabel(lm.translate("SVN path: "));
        lv.setDisplayedMnemonic('v');
        lv.setLabelFor(pathField);

        repositoryLabel = l;
        pathLabel = lv;




        JPanel panel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        panel.setLayout(gbl);

        // Only common constraints here
        c.insets.bottom = 2;
        c.insets.right = 1;
        c.insets.left = 1;
        c.anchor = GridBagConstraints.WEST;

        // Labels keep the default one-cell width and west anchor; GridBagLayout copies c, so the
        // field settings below leave them unchanged.
        gbl.setConstraints(repositoryLabel, c);
        gbl.setConstraints(pathLabel, c);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weighty = 1.0;

        gbl.setConstraints(repositoryField, c);
        gbl.setConstraints(browseComponent, c);

        panel.add(repositoryLabel);
        panel.add(repositoryField);
        panel.add(pathLabel);
        panel.add(browseComponent);
        this.labels = new JComponent[]{ repositoryLabel, repositoryLabel };
        return panel;
    }

    @Override
    public Component[] createComponents() {
        return null;
    }

    public LinkInfo getSettings() {
        return settings;
    }

    @Override
    protected JComponent[] createAlignedComponents() {
        return labels;
    }
}
