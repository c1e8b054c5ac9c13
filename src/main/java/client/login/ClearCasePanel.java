/*
 * Settings panel for ClearCase with two caption-and-browse rows: a read-only view location and an
 * editable cleartool execute path. createPanel must run, through getPanel, before
 * setFieldsEnabled, loadSettings or saveSettings, because it creates the fields those methods use.
 * The view location is stored in the model's token and the execute path in its agent. Switching is
 * not supported for this system.
 */
package client.login;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.branch.DialogUtils;
import app.i18n.LanguageManager;
import app.vcs.model.ConnectionSettings;

public class ClearCasePanel extends BasePanel {

  private static final String MESSAGE = "Please enter view location for Teamwork operation.";

  private JTextField viewField;
  private JTextField executePathField;
  private JLabel viewLabel;
  private JLabel executePathLabel;
  private JComponent viewBrowse;
  private JComponent executePathBrowse;

  public ClearCasePanel(LoginDialog context) {
    super(context);
  }

  @Override
  protected Component createPanel() {

    final LanguageManager lm = LanguageManager.getInstance();

    viewField = new JTextField();
    // Built directly rather than through createPathField, so it is read-only and never gets the
    // macOS directory filter.
    JComponent viewCombo = DialogUtils.createFileBrowseField(context, viewField, true, null);
    JComponent viewCaption = new JLabel(lm.translate("View location:"));
    ((JLabel)viewCaption).setLabelFor(viewField);
    viewLabel = (JLabel)viewCaption;
    viewBrowse = viewCombo;

    executePathField = new JTextField();
    JComponent executePathCombo = createPathField(executePathField, false);
    JComponent executePathCaption = new JLabel(lm.translate("cleartool execute path:"));
    ((JLabel)executePathCaption).setLabelFor(executePathField);
    executePathLabel = (JLabel)executePathCaption;
    executePathBrowse = executePathCombo;

    JPanel panel = new JPanel();
    GridBagLayout gbagl = new GridBagLayout();
    GridBagConstraints gbagc = new GridBagConstraints();

    panel.setLayout(gbagl);

    gbagc.insets.bottom = 2;
    gbagc.insets.right = 1;
    gbagc.insets.left = 1;
    gbagc.anchor = GridBagConstraints.WEST;
    // setConstraints copies the constraints object, so the same instance can be changed below for
    // the field column without affecting the captions.
    gbagl.setConstraints(viewCaption, gbagc);
    gbagl.setConstraints(executePathCaption, gbagc);

    // Fields fill the remaining width and end the row with REMAINDER, so each caption and its
    // field form one grid row.
    gbagc.fill = GridBagConstraints.HORIZONTAL;
    gbagc.weightx = 1;
    gbagc.gridwidth = GridBagConstraints.REMAINDER;
    gbagc.weighty = 1;
    gbagl.setConstraints(executePathCombo, gbagc);
    gbagl.setConstraints(viewCombo, gbagc);

    panel.add(viewCaption);
    panel.add(viewCombo);
    panel.add(executePathCaption);
    panel.add(executePathCombo);

    // These captions reach equalizeWidths through getAlignedComponents; the array is null until
    // this method runs.
    components3 = new JComponent[] { viewCaption, executePathCaption};

    return panel;
  }

  @Override
  protected Component[] createComponents() {
    return null;
  }

  private JComponent[] components3;

  @Override
  protected JComponent[] getAlignedComponents() {
    return components3;
  }

  /**
   * Position 4 among the panel type indices, after credentials 0, Subversion 1, CVS 2 and Perforce
   * 3.
   */
  public int getTypeIndex() {
    return 4;
  }

  public String getName() {
    return "ClearCase";
  }

  public String getMissingMessage() {
    return MESSAGE;
  }

  public void setFieldsEnabled(boolean enabled) {
    viewLabel.setEnabled(enabled);
    viewField.setEnabled(enabled);
    executePathLabel.setEnabled(enabled);
    executePathField.setEnabled(enabled);
    setEnabledRecursive(viewBrowse, enabled);
    setEnabledRecursive(executePathBrowse, enabled);
  }

  public void loadSettings(ConnectionSettings model) {

    viewField.setText(model.getToken());
    executePathField.setText(model.getAgent());
  }

  public void saveSettings(ConnectionSettings model) {
    model.setToken(viewField.getText());
    model.setAgent(executePathField.getText());
  }

  @Override
  public boolean supportsSwitch() {
    return false;
  }

}
