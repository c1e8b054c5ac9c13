/*
 * Asks for a file to import plus two options and hands the choices back as an ImportResult.
 * createContent builds the widgets and stores them in the fields that the rest of the class and
 * its helper listeners read. OK is enabled only while the typed path exists. onOk sets result 0
 * and closes, onCancel sets result 2, and show turns result 0 into an ImportResult and anything
 * else into null.
 */
package app.importdialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.config2.ProductEnvironment;
import app.dialog.Dialogs;
import app.registry.DialogRegistry;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.util.Logger;

public class ImportDialog
    extends BaseDialog {
  Component contentPanel;

  JComboBox pathBox;

  private JCheckBox importColorBox;

  private JCheckBox autoFitBox;

  /**
   * The window result is read after display() returns; only 0, which onOk sets, yields a result,
   * and any other value gives null.
   */
  public static ImportResult show(Component parent,
      String[] pathItems, boolean importColorAndFont, boolean autoFit) {
    DialogWindow window = DialogWindow.create(parent, true, 4);

    ImportDialog dialog = new ImportDialog(pathItems, importColorAndFont,
        autoFit);
    window.setContent(dialog);

    dialog.setHeaderTitle(
        LanguageManager.getInstance().translate(
            "Import Visual UML"));
    dialog.display();

    int choice = window.getResult();
    return choice == 0 ? new ImportResult(
        dialog.getFile(), dialog.isImportColor(), dialog.isAutoFit()) : null;
  }

  public ImportDialog(String[] pathItems, boolean importColorAndFont,
      boolean autoFit) {
    super(
        Translator.translate("Import Visual UML (.Umlx) file"),
        Translator.format("Import Visual UML XML file to {0} to continue your work.",
            ProductEnvironment.getProductShortName()),
        BaseDialog.OK_CANCEL_BUTTONS);

    setOkButtonText(LanguageManager.getInstance().translate(
        "Import"));
    int count = pathItems == null ? 0 : pathItems.length;

    if (count > 0) {
      // Each item is inserted at index 0, so the list ends up in reverse array order and the last
      // array element is selected: {"a","b","c"} shows c, b, a with c chosen.
      for (int i = 0; i < count; i++) {
        pathBox.insertItemAt(pathItems[i], 0);
      }
      if (pathBox.getItemCount() > 0) {
        pathBox.setSelectedIndex(0);
      }
    }
    importColorBox.setSelected(importColorAndFont);
    autoFitBox.setSelected(autoFit);
  }

  /**
   * The path row is added to the panel, followed by the two check boxes on rows of their own.
   */
  private void buildUi() {
    LanguageManager lm = LanguageManager.getInstance();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    JLabel laPath = null;
    JComboBox pathBox = null;
    JButton fileBtn = null;
    JCheckBox chkColor = null;
    JCheckBox chkFit = null;

    laPath = new JLabel(lm.translate("File path:"));
    pathBox = new FileComboBox();

    fileBtn = new JButton("...");

    laPath.setDisplayedMnemonic('F');
    laPath.setLabelFor(pathBox);
    fileBtn.addActionListener(new BrowseAction(this));
    chkColor = new JCheckBox(
        lm.translate("Import Color and Font"));
    chkColor.setMnemonic('i');
    chkFit = new JCheckBox(lm.translate("Auto Fit Size"));
    chkFit.setMnemonic('a');

    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets.right = 2;

    // One constraints object is reused; GridBagLayout copies the constraints on each add, so later
    // changes affect only the components added after them.
    gbl.addLayoutComponent(laPath, gbc);
    gbc.insets.left = 2;
    gbc.insets.right = 0;
    gbc.weightx = 1D;
    gbc.fill = GridBagConstraints.BOTH;
    gbl.addLayoutComponent(pathBox, gbc);

    // Resets stretch and spacing, then REMAINDER ends the row: the button closes the path row, and
    // each check box inherits these values and fills a row of its own.
    gbc.insets.left = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0D;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.addLayoutComponent(fileBtn, gbc);
    gbl.addLayoutComponent(chkColor, gbc);
    gbl.addLayoutComponent(chkFit, gbc);

    JPanel panel = new JPanel(gbl);
    panel.add(laPath);
    panel.add(pathBox);
    panel.add(fileBtn);
    panel.add(chkColor);
    panel.add(chkFit);

    // Locals shadow the fields; the fields only become usable here, so nothing may read them
    // before createContent has run.
    this.pathBox = pathBox;
    this.importColorBox = chkColor;
    this.autoFitBox = chkFit;

    contentPanel = panel;

    // The cast assumes the combo's editor is a JTextField; if it fails, the error is logged and
    // the Enter, focus and typing listeners are not attached.
    try {

      // add enter listener
      JTextField tfFile = (JTextField) pathBox.getEditor().getEditorComponent();
      tfFile.addKeyListener(new EnterKeyListener(this));
      tfFile.addFocusListener(new PopupFocusListener(this));
      tfFile.getDocument().addDocumentListener(
          new FileNameDocumentListener(this));
    }
    catch (Exception e) {
      Logger.error(e);
    }

  }

  public File getFile() {
    File file = null;
    String path = getPath();
    if (path != null) {
      file = new File(path);
    }

    return file;
  }

  /**
   * Prefers the editor's live text, which includes typing not yet committed to the combo; if the
   * editor cannot be read as a text field, it falls back to the selected item, or null when that
   * is not a String.
   */
  private String getPath() {

    String path = null;
    try {
      path = ((JTextField) pathBox.getEditor().getEditorComponent()).getText();
      return path;
    }
    catch (Exception e) {
      Object obj = pathBox.getSelectedItem();
      if (obj instanceof String) {
        return (String) obj;
      }
      Logger.error(e);
      return null;
    }
  }

  public boolean isImportColor() {

    return importColorBox.isSelected();
  }

  public boolean isAutoFit() {

    return autoFitBox.isSelected();
  }

  public Component createContent() {
    buildUi();
    return contentPanel;
  }

  @Override
  public void onShow() {
    super.onShow();
    // OK state is computed once on showing, since the document listener only reacts to later
    // edits.
    updateOkEnabled();
    DialogRegistry.register(this);
  }

  /**
   * File.exists is also true for directories, so a directory path enables OK too.
   */
  final void updateOkEnabled() {
    String file = null;
    file = getPath();
    if (file != null) {
      file = file.toString();
      File f = new File(file);
      getOkButton().setEnabled(f.exists());
    }
    else {
      getOkButton().setEnabled(false);
    }

  }

  @Override
  protected void onOk() {
    super.onOk();
    File file = getFile();
    // A missing file leaves the dialog open with an error message and no result set; a null file
    // does nothing.
    if (file != null) {
      if (file.exists()) {
        setResult(0);
        closeDialog();
      }
      else {
        Dialogs
            .showMessage(
                this,
                LanguageManager.getInstance().translate(
                    "File not found: ") + file.getAbsolutePath(),
                LanguageManager.getInstance().translate(
                    "File Not Found"), JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  @Override
  protected void onCancel() {
    super.onCancel();
    // Any result other than 0 makes show return null.
    setResult(2);
    closeDialog();
  }

}
