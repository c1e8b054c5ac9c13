/*
 * Modal dialog for choosing an XPDL file path, returned as a File by chooseXpdlFile only when the
 * DialogWindow result is OK. createPanel builds the label, the editable path combo box and the
 * browse button, and wires listeners onto the combo's text editor. Those listeners recompute
 * whether OK is enabled from whether the typed path exists. Enter or OK closes the dialog only for
 * an existing file and otherwise shows a not-found message.
 */
package app.importdialog2;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.dialog.Dialogs;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.registry.DialogRegistry;
import app.util.Logger;

public class XpdlImportDialog extends BaseDialog {
   Component panel;
   JComboBox pathCombo;

   public static File chooseXpdlFile(Component parent, String[] recentPaths) {
      DialogWindow window = DialogWindow.create(parent, true, 4);
      XpdlImportDialog dialog = new XpdlImportDialog(recentPaths);
      window.setDialog(dialog);
      dialog.setTitle(LanguageManager.getInstance().translate("Import XPDL 2.1"));
      dialog.show();
      // Any result other than OK, such as cancel, yields null.
      return window.getResult() == DialogWindow.OK?dialog.getFile():null;
   }

   public XpdlImportDialog(String[] recentPaths) {
      super(LanguageManager.getInstance().translate("Import XPDL (.xpdl) file"), LanguageManager.getInstance().translate("Import XML Process Definition Language (XPDL) file from other business process workflow product."), BaseDialog.OK_CANCEL_BUTTONS);
      this.setOkButtonText(LanguageManager.getInstance().translate("Import"));
      // Like the rest of the constructor, this needs pathCombo already created through
      // createPanel.
      this.updateOkEnabled();
      // Paths already added are skipped so the list holds no duplicates
      HashSet seen = new HashSet();
      // A null or empty list leaves the combo empty.
      int count = recentPaths == null?0:recentPaths.length;
      if(count > 0) {
         for(int i = 0; i < count; ++i) {
            String path = recentPaths[i];
            if(!seen.contains(path)) {
               seen.add(path);
               // Later entries land above earlier ones: input a, b, a, c keeps a once and shows c,
               // b, a, and index 0 then selects c.
               this.pathCombo.insertItemAt(path, 0);
            }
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
      browseButton.addActionListener(new XpdlBrowseListener(this));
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
      // Weight and left inset are reset so the browse button keeps its preferred width and sits
      // flush against the combo, which alone takes the extra width.
      constraints.weightx = 0.0D;
      constraints.insets.left = 0;
      constraints.insets.right = 0;
      layout.addLayoutComponent(browseButton, constraints);
      JPanel contentPanel = new JPanel(layout);
      contentPanel.add(label);
      contentPanel.add(comboBox);
      contentPanel.add(browseButton);
      this.panel = contentPanel;
      this.pathCombo = comboBox;

      try {
         // If the editor is not a text field, the cast fails, no listeners are attached and the
         // error is only logged.
         JTextField editor = (JTextField)this.pathCombo.getEditor().getEditorComponent();
         editor.addKeyListener(new XpdlPathKeyListener(this));
         editor.addFocusListener(new XpdlPathFocusListener(this));
         editor.getDocument().addDocumentListener(new XpdlPathDocumentListener(this));
      } catch (Exception e) {
         Logger.log(e);
      }

   }

   final void updateOkEnabled() {
      // Unlike getPathText this has no fallback, so it needs a text-field editor; an empty path
      // disables OK, and otherwise OK follows File.exists for the text.
      String text = ((JTextField)this.pathCombo.getEditor().getEditorComponent()).getText();
      if(text.length() > 0) {
         File file = new File(text);
         this.getOkButton().setEnabled(file.exists());
      } else {
         this.getOkButton().setEnabled(false);
      }

   }

   public File getFile() {
      String path = this.getPathText();
      return path != null?new File(path):null;
   }

   private String getPathText() {
      String text = null;

      try {
         // Editor text is preferred over the selection because it reflects typing not yet
         // committed; a String selection is the fallback when reading fails.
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
   protected void onOk() {
      super.onOk();
      File file = this.getFile();
      if(file != null) {
         // Result 0 is set and the dialog closed only for an existing file; a missing one shows
         // its absolute path in an error and keeps the dialog open.
         if(file.exists()) {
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

   @Override
   public void onShow() {
      super.onShow();
      DialogRegistry.register(this);
   }
}
