/*
 * Builds a Swing options panel that edits two text values of a BranchRef module: a view location
 * picked through a file-chooser panel and a cleartool path from a file field. createComponent must
 * run first, since it creates every field that the enable, load and save methods touch and fills
 * the label array returned for alignment. loadFrom copies the module's branch into the view field
 * and its tag into the path field, and saveTo writes them back the same way.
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
import app.location.BranchRef;
import app.model8.VcsModule;
import app.sync2.TeamworkManager;

public class ClearCaseConfigPanel extends AbstractOptionPanel {
    private static final String LOCATION_HINT = "Please enter view location for Teamwork operation.";
    private JTextField viewLocationField, executePathField;
    private JLabel viewLabel, executePathLabel;

    /**
     * Labels handed to the base class for alignment; null until createComponent has filled it.
     */
    private JComponent[] labels;

    public ClearCaseConfigPanel(LoginDialog host) {
        super(host);
    }

    @Override
    protected Component createComponent() {
        LanguageManager lm = LanguageManager.getInstance();
        viewLocationField = new JTextField();
        JComponent v = SwingUtil.createFileChooserPanel(host, viewLocationField, true, null);
        JLabel l = new JLabel(lm.translate("View location:"));
        l.setLabelFor(viewLocationField);
        viewLabel = l;

        executePathField = new JTextField();
        JComponent exec = createFileField(executePathField, false);
        l = new JLabel(lm.translate("cleartool execute path:"));
        l.setLabelFor(executePathField);
        executePathLabel = l;

        JPanel panel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        panel.setLayout(gbl);
        // Only common constraints here
        c.insets.bottom = 2;
        c.insets.right = 1;
        c.insets.left = 1;
        c.anchor = GridBagConstraints.WEST;
        // GridBagLayout stores a copy of the constraints, so the labels keep the default one-cell
        // width while c is changed below for the fields.
        gbl.setConstraints(viewLabel, c);
        gbl.setConstraints(executePathLabel, c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        // REMAINDER ends the row after each field, so with the add order below every label and its
        // field share one row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weighty = 1.0;
        gbl.setConstraints(exec, c);
        gbl.setConstraints(v, c);

        panel.add(viewLabel);
        panel.add(v);
        panel.add(executePathLabel);
        panel.add(exec);
        this.labels = new JComponent[]{ viewLabel, executePathLabel };
        return panel;
    }

    @Override
    protected Component[] createComponents() {
        return null;
    }

    @Override
    protected JComponent[] createAlignedComponents() {
        return labels;
    }

    public int getId() {
        return 4;
    }

    public String getTitle() {
        return "ClearCase";
    }

    public String getValidationMessage() {
        return LOCATION_HINT;
    }

    public void setFieldsEnabled(boolean enable) {
        viewLabel.setEnabled(enable);
        viewLocationField.setEnabled(enable);
        executePathLabel.setEnabled(enable);
        executePathField.setEnabled(enable);
    }

    public void loadFrom(VcsModule module, TeamworkManager actions) {
        String branch = null;
        String tag = null;
        // A module of another type is replaced by the manager's stored state for 4, the same
        // number getId returns; if that is also not a BranchRef, both fields are left blank.
        if (!(module instanceof BranchRef)) {
            module = actions.getStateAt(4);
        }
        if (module instanceof BranchRef) {
            BranchRef m = (BranchRef) module;
            branch = m.getBranch();
            tag = m.getTag();
        }
        viewLocationField.setText(branch);
        executePathField.setText(tag);
    }

    public void saveTo(VcsModule module) {
        // Other module types are ignored, so nothing is saved for them.
        if (module instanceof BranchRef) {
            BranchRef r = (BranchRef) module;
            r.setBranch(viewLocationField.getText());
            r.setTag(executePathField.getText());
        }
    }

    @Override
    public boolean isOptional() {
        return false;
    }
}
