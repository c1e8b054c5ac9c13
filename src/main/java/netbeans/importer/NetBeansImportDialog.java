package netbeans.importer;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.format.panel.Spacing;
import app.util.Logger;
import app.dialog.Dialogs;
import app.config2.ProductEnvironment;
import app.registry.DialogRegistry;

public class NetBeansImportDialog extends BaseDialog {
  /**
   * Shows the import dialog and returns the selected project folder,
   * or null if cancelled.
   */
  public static File showImportDialog(Component focusOwner, String[] recentPaths) {
    // The focus owner parents the modal window; the meaning of the trailing 4 is not shown here.
    DialogWindow dw = DialogWindow.create(focusOwner, true, 4);
    NetBeansImportDialog dlg = new NetBeansImportDialog(recentPaths);
    dw.setDialog(dlg);
    dlg.setDialogTitle(Messages.get("Import NetBeans UML Project"));
    dlg.initialize();
    // Only result 0, set by okPressed once the project file exists, yields a folder; any other
    // result returns null.
    if (dw.runModal() == 0) {
      return dlg.getSelectedFolder();
    }

    return null;
  }

  /**
   * Constructs the import dialog, filling the folder list with the recent paths.
   */
  public NetBeansImportDialog(String[] recentPaths) {
    super(Messages.get("Import NetBeans UML Project Folder"),
      Messages.format("Import NetBeans UML project to {0}.", ProductEnvironment.getProductShortName()),
      BaseDialog.OK_CANCEL_BUTTONS);
    setOkText(Messages.get("Import"));

    // A null array counts as no recent paths.
    int numRecent = recentPaths == null ? 0 : recentPaths.length;
    if (numRecent > 0) {
        // Each path goes in at index 0, so the last array entry ends up first and selected.
        for (int i = 0; i < numRecent; i++)
          folderCombo.insertItemAt(recentPaths[i], 0);

        if (folderCombo.getItemCount() > 0)
          folderCombo.setSelectedIndex(0);
    }
  }

  private void createControls() {
    JLabel fileLabel = new JLabel(Messages.get("Folder path:"));
    fileLabel.setDisplayedMnemonic('F');
    FileComboBox fileField = new FileComboBox();
    fileLabel.setLabelFor(fileField);

    JButton browseButton = new JButton("...");
    browseButton.addActionListener(new BrowseActionListener(this));

    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints gridConstraints = new GridBagConstraints();

    gridConstraints.insets.right = Spacing.GAP;
    // The label is kept left-aligned.
    gridConstraints.anchor = GridBagConstraints.WEST;
    layout.addLayoutComponent(fileLabel, gridConstraints);
        
    gridConstraints.insets.left = Spacing.GAP;
    gridConstraints.insets.right = 0;
    gridConstraints.weightx = 1.0;
    // With weightx 1.0 the combo takes all spare width.
    gridConstraints.fill = GridBagConstraints.BOTH;
    layout.addLayoutComponent(fileField, gridConstraints);
    gridConstraints.insets.left = 0;
    gridConstraints.weightx = 0.0;
    // The button ends the row.
    gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
    layout.addLayoutComponent(browseButton, gridConstraints);
        
    JPanel panel = new JPanel(layout);
    panel.add(fileLabel);
    panel.add(fileField);
    panel.add(browseButton);
    this.panel = panel;
    this.folderCombo = fileField;

    // Listen to the editor for Enter, focus loss and text changes.
    try {
      // The cast fails if the combo editor is not a text field; the listeners are then skipped and
      // only the exception is logged.
      JTextField fieldText = (JTextField)folderCombo.getEditor().getEditorComponent();
      fieldText.addKeyListener(new ImportKeyListener(this));
      fieldText.addFocusListener(new ImportFocusListener(this));
      fieldText.getDocument().addDocumentListener(new ImportDocumentListener(this));
    }
    // Handle case where the field editor control is not a text field.
    catch (Exception ex) {
      Logger.logException(ex);
    }
  }

  /**
   * Returns the selected project folder.
   */
  public File getSelectedFolder() {
    String s = getPathText();
    return s == null ? null : new File(s);
  }

  /**
   * Returns the field path text.
   */
  private String getPathText() {
    try {
      JTextField fieldText = (JTextField)folderCombo.getEditor().getEditorComponent();
      return fieldText.getText();
    } catch (Exception ex) {
      // This is the fallback when the editor is not a text field; a non-String selection gives
      // null.
      Object obj = folderCombo.getSelectedItem();
      if (obj instanceof String) {
        return (String)obj;
      }
      
      Logger.logException(ex);
      return null;
    }
  }
  
  /// Builds the dialog body.
  public Component buildBody() {
    // The controls are created here, so folderCombo is null until the body is built.
    createControls();
    return panel;
  }

  @Override
  public void dialogOpened() {
    super.dialogOpened();
    updateButtonState();
    // This runs after updateButtonState, so OK starts disabled unless the preselected path exists.
    DialogRegistry.register(this);
  }

  /**
   * Enables the OK button only when the path exists.
   */
  final void updateButtonState() {
    // The button only needs the path to exist; okPressed still checks that it is a directory
    // holding the project file.
    String pathText = getPathText();
    if (pathText != null) {
      String path = pathText.toString();
      File f = new File(path);
      getOkButton().setEnabled(f.exists());
    }
    // No path text.
    else {
      getOkButton().setEnabled(false);
    }
  }
  
  /**
   * Invoked when the user confirms the dialog.
   */
  @Override
  protected void okPressed() {
    super.okPressed();

    File folder = getSelectedFolder();
    if (folder != null) {
      if (folder.exists()) {
        if (folder.isDirectory()) {
          String name = folder.getName();
          // A project folder "Foo" must contain "Foo.etd".
          File projectFile = new File(folder, name + ".etd");
          if (projectFile.exists()) {
            // The dialog closes only on success; each failure shows a message and leaves it open.
            setResult(0);
            closeDialog();
          }
          // Project folder doesn't contain Project file.
          else {
            Dialogs.showMessage(this,
              Messages.get("Project file \"" + projectFile.getName() + "\" is not found in project folder."),
              Messages.get("Invalid Folder"), JOptionPane.ERROR_MESSAGE);
          }
        }
        // Selected folder is not a folder.
        else {
          Dialogs.showMessage(this, Messages.get("File is not a folder."), Messages.get("Invalid Folder"), JOptionPane.ERROR_MESSAGE);
        }
      }
      // File not found
      else {
        Dialogs.showMessage(this, Messages.get("File not found:") + " " + folder.getAbsolutePath(),
          Messages.get("File Not Found"), JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Invoked when the user cancels the dialog.
   */
  @Override
  protected void cancelPressed() {
    super.cancelPressed();
    // Result 2 makes showImportDialog return null.
    setResult(2);
    closeDialog();
  }
  
  Component panel;
  JComboBox folderCombo;
}
