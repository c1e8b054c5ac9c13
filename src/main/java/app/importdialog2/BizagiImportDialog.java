/*
 * Modal dialog that lets the user type or pick a Bizagi .bpm file path and returns it as a File.
 * chooseBizagiFile builds the dialog inside a DialogWindow, shows it and reads the chosen path
 * only when the window result is OK. The panel built by createPanel holds a label, an editable
 * path combo box and a browse button. Listeners on the combo's text editor keep the OK button
 * enabled only while the typed path names an existing file, and Enter or OK closes the dialog once
 * that file exists.
 */
package app.importdialog2;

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

import app.dialog.Dialogs;
import app.ui.FileComboBox;
import app.config2.ProductEnvironment;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.registry.DialogRegistry;
import app.util.Logger;

public class BizagiImportDialog extends BaseDialog {
   Component panel;
   JComboBox pathCombo;

   public static File chooseBizagiFile(Component parent, String[] recentPaths) {
      DialogWindow window = DialogWindow.create(parent, true, 4);
      BizagiImportDialog dialog = new BizagiImportDialog(recentPaths);
      window.setDialog(dialog);
      dialog.setTitle(LanguageManager.getInstance().translate("Import Bizagi"));
      dialog.show();
      // A cancelled or closed dialog yields null rather than the typed path.
      return window.getResult() == DialogWindow.OK ? dialog.getFile() : null;
   }

   public BizagiImportDialog(String[] recentPaths) {
      super(Translator.translate("Import Bizagi Diagram Model (.bpm) file"), Translator.format("Import Bizagi project file to {0} directly.", ProductEnvironment.getProductShortName()), BaseDialog.OK_CANCEL_BUTTONS);
      this.setOkButtonText(LanguageManager.getInstance().translate("Import"));
      // This code uses pathCombo, so the panel must already have been built through createPanel; a
      // null or empty list leaves the combo empty.
      int count = recentPaths == null ? 0 : recentPaths.length;
      if(count > 0) {
         for(int i = 0; i < count; ++i) {
            // Each path goes to the top, so the list ends up reversed: input a, b, c shows c, b,
            // a, and index 0 below then selects c.
            this.pathCombo.insertItemAt(recentPaths[i], 0);
         }

         if(this.pathCombo.getItemCount() > 0) {
            this.pathCombo.setSelectedIndex(0);
         }
      }

   }

   private void createComponents() {
      JLabel label = new JLabel(LanguageManager.getInstance().translate("File path:"));
      label.setDisplayedMnemonic('F');
      FileComboBox comboBox = new FileComboBox();
      label.setLabelFor(comboBox);
      JButton browseButton = new JButton("...");
      browseButton.addActionListener(new BrowseButtonListener(this));
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.insets.right = Spacing.GAP;
      // The label sits at the left of its cell.
      constraints.anchor = GridBagConstraints.WEST;
      layout.addLayoutComponent(label, constraints);
      constraints.insets.left = Spacing.GAP;
      constraints.insets.right = 0;
      constraints.weightx = 1.0D;
      // The combo box stretches with the extra width from
      // weightx.
      constraints.fill = GridBagConstraints.BOTH;
      layout.addLayoutComponent(comboBox, constraints);
      constraints.insets.left = 0;
      constraints.weightx = 0.0D;
      // The row ends after the browse button.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      layout.addLayoutComponent(browseButton, constraints);
      JPanel contentPanel = new JPanel(layout);
      contentPanel.add(label);
      contentPanel.add(comboBox);
      contentPanel.add(browseButton);
      this.panel = contentPanel;
      this.pathCombo = comboBox;

      try {
         // The casts assume the combo editor is a text field; if it is not, no listeners are
         // attached, so typing no longer refreshes the OK state, and the error is only logged.
         JTextField editor = (JTextField)this.pathCombo.getEditor().getEditorComponent();
         editor.addKeyListener(new PathKeyListener(this));
         editor.addFocusListener(new PathFocusListener(this));
         editor.getDocument().addDocumentListener(new PathDocumentListener(this));
      } catch (Exception e) {
         Logger.log(e);
      }

   }

   public File getFile() {
      String path = this.getPathText();
      return path != null?new File(path):null;
   }

   private String getPathText() {
      String text = null;

      try {
         // Editor text is read first because it can differ from the selected item while the user
         // types; if the editor cannot be read, a String selection is returned instead, else null.
         text = ((JTextField)this.pathCombo.getEditor().getEditorComponent()).getText();
      } catch (Exception e) {
         Object selected = this.pathCombo.getSelectedItem();
         if(selected instanceof String) {
            return (String)selected;
         }

         Logger.log(e);
      }

      return text;
   }

   public Component createPanel() {
      this.createComponents();
      return this.panel;
   }

   @Override
   public void onShow() {
      super.onShow();
      this.updateOkEnabled();
      DialogRegistry.register(this);
   }

   final void updateOkEnabled() {
      String path = this.getPathText();
      // An empty field gives an empty path, whose File does not exist, so OK stays disabled just
      // as for null.
      if(path != null) {
         String pathString = path.toString();
         File file = new File(pathString);
         this.getOkButton().setEnabled(file.exists());
      } else {
         this.getOkButton().setEnabled(false);
      }

   }

   @Override
   protected void onOk() {
      super.onOk();
      File file = this.getFile();
      if(file != null) {
         if(file.exists()) {
            // Result 0 is set only after the file is confirmed to exist; a missing file keeps the
            // dialog open with an error message showing its absolute path.
            this.setResult(0);
            this.close();
         } else {
            Dialogs.showMessage(this, LanguageManager.getInstance().translate("File not found:") + " " + file.getAbsolutePath(), LanguageManager.getInstance().translate("File Not Found"), JOptionPane.ERROR_MESSAGE);
         }

      }
   }

   @Override
   protected void onCancel() {
      super.onCancel();
      this.setResult(2);
      this.close();
   }

}
