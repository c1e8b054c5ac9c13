/*
 * Modal dialog that asks for a branch or tag name and for what to do afterwards. The constructor
 * picks the label set from the mode, then builds the name row and an action combo whose fixed
 * English items are drawn through BranchCellRenderer, and finally sets size, title and modality.
 * The OK and Cancel buttons route through ConfirmListener and CancelListener to confirm and
 * cancel, which store result 0 or 2 and close. Callers then read the typed name and the raw combo
 * item.
 */
package cvs.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.branch.DialogUtils;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;

public class BranchDialog extends BaseDialog2 {
  public static final int MODE_BRANCH = 1, MODE_TAG = 2;
  private int mode = MODE_BRANCH;

  private JComboBox connectionCombo;
  private JTextField nameField;
  BranchLabels labels;

  public BranchDialog(int mode) { 
    this.mode = mode;
    BranchLabels labels = new BranchLabels(this);
    // Any mode value other than MODE_TAG falls back to the branch labels.
    if (mode == MODE_TAG) {
      labels.setBranchLabel("Tag");
      labels.setDefaultLabel("Start working in tag");
      labels.setTagLabel("Check out tag");
    } else {
      labels.setBranchLabel("Branch");
      labels.setDefaultLabel("Start working in branch");
      labels.setTagLabel("Check out branch");   
    }
    // labels must be assigned before buildLayout, because the name row and the combo renderer read
    // it.
    this.labels = labels;
    buildLayout();
    configureDialog();
  }

  private void configureDialog() {
    setDialogSize(280, 150);
    setButtonMask(4);
    // Example: in tag mode the text "Create Tag" is passed to the translator.
    setDialogTitle(LanguageManager.getInstance().translate("Create " + labels.getBranchLabel()));
    setModal(true);
  }

  private void buildLayout() {
    setLayout(new BorderLayout());
    add(createTopPanel(), "North");
    add(createButtons(), "South");
  }

  private Component createButtons() {
    return DialogUtils.createOkCancelPanel(this, new ConfirmListener(this), new CancelListener(this));
  }

  final void confirm() {
    setResult(0);
    closeDialog();
  }

  final void cancel() {
    setResult(2);
    closeDialog();
  }

  private JPanel createTopPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(createNameRow());
    panel.add(Box.createVerticalStrut(5));
    panel.add(createBranchCombo());
    return panel;
  }

  private Component createNameRow() {
    LanguageManager translator = LanguageManager.getInstance();

    JTextField nameField = new JTextField();
    this.nameField = nameField;

    // Yields for example "Branch Name:" before translation; mnemonic N moves focus to the name
    // field.
    JLabel label = new JLabel(translator.translate(
      labels.getBranchLabel() + " Name:"));
    label.setDisplayedMnemonic('N');
    label.setLabelFor(nameField);

    JPanel row = new JPanel(new BorderLayout());
    row.add(label, "West");
    row.add(nameField, "Center");
    return row;
  }

  private Component createBranchCombo() {
    JComboBox combo = new JComboBox(new String[] { 
      "Start working in branch", 
      "Check out branch", 
      "Do nothing" });
    combo.setRenderer(new BranchCellRenderer(this));
    connectionCombo = combo;
    return combo;
  }

  public String getBranchName() {
    return nameField.getText();
  }

  /**
   * Returns the untranslated model item, for example "Start working in branch" even in tag mode.
   */
  public String getSelectedConnection() {
    return (String) connectionCombo.getSelectedItem();
  }

  public void setSelectedConnection(String selected) {
    connectionCombo.setSelectedItem(selected);
  }
}
