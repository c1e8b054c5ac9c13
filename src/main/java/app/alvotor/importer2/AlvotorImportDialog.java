/*
 * Lets the user pick one import file: chooseImportFile wraps the panel in a DialogWindow and
 * returns the chosen file only on an OK result. The package-private panel and pathBox fields are
 * shared with the listener classes, which browse, close the popup, submit on Enter and enable
 * Import only while the typed path names an existing file.
 */
package app.alvotor.importer2;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import app.dialog.Dialogs;
import app.i18n.Translator;
import app.util.Logger;

public class AlvotorImportDialog extends BaseDialog {
   public static File chooseImportFile(Component parent, String[] selectablePaths) {
      DialogWindow dialog = DialogWindow.create(parent, true, 4);
      AlvotorImportDialog panel = new AlvotorImportDialog(selectablePaths);
      dialog.setContent(panel);
      panel.setDialogTitle(Translator.translate("Import AlvoTor Model"));
      panel.showDialog();
      return dialog.getResult() == DialogWindow.OK ? panel.getSelectedFile() : null;
   }

   public AlvotorImportDialog(String[] selectablePaths) {
      super(Translator.translate("Import AlvoTor Model (.xml) file"),
            Translator.translate("Import AlvoTor Model written in Open Group AlvoTor Model Exchange File Format (.xml)."),
            BaseDialog.OK_CANCEL_BUTTONS);
      // Import starts disabled; in this code only PathDocumentListener turns it on, once the text
      // names an existing file.
      getOkButton().setEnabled(false);
      setOkText(Translator.translate("Import"));
      
      // Each path is inserted at index 0, so the order is reversed: {"a.xml", "b.xml"} lists b.xml
      // first and selects it. pathBox is assigned only in buildPanel, so getPanel must have run
      // before this loop.
      if(selectablePaths != null && selectablePaths.length > 0) {
         for(String path : selectablePaths) {
            this.pathBox.insertItemAt(path, 0);
         }
         if(this.pathBox.getItemCount() > 0) {
            this.pathBox.setSelectedIndex(0);
         }
      }
   }
   
   private void buildPanel() {
      JLabel label = new JLabel(Translator.translate("File path:"));
      label.setDisplayedMnemonic('F');
      FileComboBox pathBox = new FileComboBox();
      label.setLabelFor(pathBox);
      JButton browseButton = new JButton("...");
      browseButton.addActionListener(new BrowseListener(this));
      JPanel main = new JPanel();
      main.setLayout(new GridBagLayout());
      main.add(label, new GridBagConstraints(0, 0,
            1, 1,
            0.0D, 0.0D,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 2), 0, 0));
      // Only the path box has horizontal weight, so it takes all extra width while the label and
      // browse button keep their preferred size.
      main.add(pathBox, new GridBagConstraints(1, 0,
            1, 1,
            1.0D, 0D,
            GridBagConstraints.CENTER,
            GridBagConstraints.BOTH,
            new Insets(0, 2, 0, 0), 0, 0));
      main.add(browseButton, new GridBagConstraints(2, 0,
            1, 1,
            0D, 0D,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
      this.panel = main;
      this.pathBox = pathBox;
      // The listeners go on the editor's text field rather than the combo box so they see each
      // keystroke; if the editor is not a JTextField the exception is only logged, and typing can
      // then never enable Import.
      try {
         JTextField textField = (JTextField)this.pathBox.getEditor().getEditorComponent();
         textField.addKeyListener(new PathKeyListener(this));
         textField.addFocusListener(new PathFocusListener(this));
         textField.getDocument().addDocumentListener(new PathDocumentListener(this));
      }
      catch(Exception e) {
         Logger.logException(e);
      }
   }
   
   public File getSelectedFile() {
      String text = getPathText();
      return text != null ? new File(text) : null;
   }

   /**
    * The editor text holds what was typed even before it becomes the selected item; if the cast
    * fails, a String selection is used instead, and anything else is logged and gives null.
    */
   private String getPathText() {
      try {
         JTextField textField = (JTextField)this.pathBox.getEditor().getEditorComponent();
         return textField.getText();
      }
      catch(Exception e) {
         Object value = this.pathBox.getSelectedItem();
         if(value instanceof String)
            return (String)value;
         Logger.logException(e);
         return null;
      }
   }
   
   /**
    * Each call builds a new panel and path box and overwrites the shared fields, so everything
    * after it uses the latest pair.
    */
   public Component getPanel() {
      buildPanel();
      return this.panel;
   }

   @Override
   protected void onOk() {
      super.onOk();
      File file = getSelectedFile();
      // A null path leaves the dialog open with no message. Enter in the text field calls this
      // even while Import is disabled, so existence is checked again; a missing file shows an
      // error and keeps the dialog open.
      if(file != null) {
         if(file.exists()) {
            setResult(0);
            closeDialog();
         }
         else {
            Dialogs.showMessage(this,
                  Translator.translate("File not found:") + " " + file.getAbsolutePath(),
                  Translator.translate("File Not Found"),
                  JOptionPane.ERROR_MESSAGE);
         }
      }
   }
   
   @Override
   protected void onCancel() {
      super.onCancel();
      setResult(2);
      closeDialog();
   }
   
   Component panel;
   JComboBox pathBox;
}
