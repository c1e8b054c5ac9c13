/*
 * Provides a dialog that edits the name and description of a Connector. show opens it in a new
 * DialogWindow, reset fills the fields from the item, and save writes them back after checking the
 * name. When PlatformFlags.enabledEL2 is false the fields are read-only, the Reset, OK and Apply
 * buttons are disabled, and the title reads "View". Reset, OK, Cancel and Apply each go through a
 * small listener class that calls back into the package-private methods here.
 */
package app.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.config2.PlatformFlags;
import app.i18n.Translator;
import app.message.ViewErrors;
import app.format.panel.ButtonBar;
import app.layout.LayoutConstants;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.diagram.Connector;
import app.editor.ui.CompletionController;
import app.editor.ui.EditorPanel;
import app.editor.ui.ModelBinding;

public final class ItemEditDialog extends BaseDialog2 {
   private final Connector item;
   private JTextField nameField;
   private EditorPanel descriptionEditor;

   /**
    * Private; the dialog is created only through show.
    */
   private ItemEditDialog(Connector item) {
      this.item = item;
      JLabel nameLabel = new JLabel(Translator.translate("Name: "));
      nameLabel.setDisplayedMnemonic('n');
      this.nameField = new JTextField();
      nameLabel.setLabelFor(this.nameField);
      this.nameField.setEditable(PlatformFlags.enabledEL2);
      JPanel namePanel = new JPanel();
      namePanel.setLayout(new BorderLayout(LayoutConstants.GAP, LayoutConstants.GAP));
      namePanel.add(nameLabel, "West");
      namePanel.add(this.nameField, "Center");
      JLabel descriptionLabel = new JLabel(Translator.translate("Description: "));
      descriptionLabel.setDisplayedMnemonic('d');
      this.descriptionEditor = new EditorPanel(item.getContext());
      descriptionLabel.setLabelFor(this.descriptionEditor.getEditor().getTextComponent());
      this.descriptionEditor.getEditor().setToolbarVisible(false);
      this.descriptionEditor.setEditable(PlatformFlags.enabledEL2);
      // The cast assumes the item's context is a Project2; the binding uses its model context.
      this.descriptionEditor.getEditor().setBinding(new ModelBinding(((app.project.Project2) item.getContext()).getModelContext()));
      // The completion controller is attached to the description editor and refreshed once at
      // construction.
      CompletionController controller = new CompletionController(this.descriptionEditor.getEditor(), item.getContext());
      controller.refresh();
      JPanel descriptionPanel = new JPanel();
      descriptionPanel.setLayout(new BorderLayout(LayoutConstants.GAP, LayoutConstants.GAP * 3));
      descriptionPanel.add(descriptionLabel, "North");
      descriptionPanel.add(this.descriptionEditor, "Center");
      JPanel fieldsPanel = new JPanel();
      fieldsPanel.setLayout(new BorderLayout(LayoutConstants.GAP, LayoutConstants.GAP * 3));
      fieldsPanel.add(namePanel, "North");
      fieldsPanel.add(descriptionPanel, "Center");
      JButton resetButton = new JButton(Translator.translate("Reset"));
      resetButton.setMnemonic('r');
      resetButton.setEnabled(PlatformFlags.enabledEL2);
      resetButton.addActionListener(new ResetListener(this));
      JButton okButton = new JButton(Translator.translate("OK"));
      okButton.setMnemonic('o');
      okButton.setEnabled(PlatformFlags.enabledEL2);
      okButton.addActionListener(new OkListener(this));
      this.setOkButton(okButton);
      JButton cancelButton = new JButton(Translator.translate("Cancel"));
      cancelButton.setMnemonic('c');
      cancelButton.addActionListener(new CancelListener(this));
      this.setCancelButton(cancelButton);
      JButton applyButton = new JButton(Translator.translate("Apply"));
      applyButton.setMnemonic('y');
      applyButton.setEnabled(PlatformFlags.enabledEL2);
      applyButton.addActionListener(new ApplyListener(this));
      // Every button is handed to the ButtonBar, and its minimum width of 75 is set there, before
      // the buttons are placed in the left and right panels.
      ButtonBar buttonBar = new ButtonBar();
      buttonBar.addButton(resetButton);
      buttonBar.addButton(okButton);
      buttonBar.addButton(cancelButton);
      buttonBar.addButton(applyButton);
      buttonBar.setMinimumWidth(75);
      JPanel leftButtons = new JPanel();
      leftButtons.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      leftButtons.add(resetButton);
      JPanel rightButtons = new JPanel();
      rightButtons.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      rightButtons.add(okButton);
      rightButtons.add(Box.createHorizontalStrut(LayoutConstants.GAP * 3));
      rightButtons.add(cancelButton);
      rightButtons.add(Box.createHorizontalStrut(LayoutConstants.GAP * 3));
      rightButtons.add(applyButton);
      JPanel buttonRow = new JPanel();
      buttonRow.setLayout(new BorderLayout(0, 0));
      buttonRow.add(leftButtons, "West");
      buttonRow.add(rightButtons, "East");
      this.setLayout(new BorderLayout(LayoutConstants.GAP, LayoutConstants.GAP * 3));
      this.add(fieldsPanel, "Center");
      this.add(buttonRow, "South");
      this.setDialogTitle(Translator.translate(PlatformFlags.enabledEL2 ? "Edit" : "View"));
      this.setInitialSize(550, 350);
      this.setDialogResizable(true);
      this.setPositionMode(4);
      // Fills the fields from the item last, after the editor and its binding exist.
      this.reset();
   }

   /**
    * Reloads the name and description from the item, discarding unsaved edits. After Apply it
    * shows the values that were just saved.
    */
   final void reset() {
      this.nameField.setText(this.item.getName());
      this.descriptionEditor.getEditor().setContent((String) this.item.getDescription());
   }

   /**
    * Closes only when save succeeds, so an empty name keeps the dialog open.
    */
   final void confirm() {
      if (this.save()) {
         this.closeDialog();
      }

   }

   final void cancel() {
      this.closeDialog();
   }

   /**
    * Rejects a name that is empty after trimming: it shows the error, selects the text and focuses
    * the field. For example, "   " trims to "" and is rejected. An accepted name is stored
    * untrimmed, so " A " is saved as " A ".
    */
   final boolean save() {
      String name = this.nameField.getText();
      // Passes true to getContent to read the editor's raw content, and that raw text is what gets
      // stored as the description.
      String rawDescription = this.descriptionEditor.getEditor().getContent(true);
      if (name.trim().length() == 0) {
         ViewErrors.getInstance().emptyViewName.showError(this.nameField);
         this.nameField.selectAll();
         this.nameField.requestFocus();
         return false;
      } else {
         this.item.setName(name);
         this.item.setDescription(rawDescription);
         return true;
      }
   }

   /**
    * The window is created against the root of the parent's component tree, and the dialog content
    * is built before the window is made visible.
    */
   public static void show(Component parent, Connector item) {
      DialogWindow window = DialogWindow.create(SwingUtilities.getRoot(parent), true);
      window.setContent(new ItemEditDialog(item));
      window.setVisible(true);
   }
}
