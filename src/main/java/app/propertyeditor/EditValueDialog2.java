/*
 * Builds an edit dialog with a labelled, scrollable text area preloaded with a given string, and a
 * right-aligned row of OK and Cancel buttons; callers read the edited text back with getValue. The
 * constructor builds the editor panel before anything else touches textArea, because that panel is
 * where the text area is created. After that, loadText fills it and a FocusTextAreaTask, queued
 * through SwingUtilities.invokeLater, moves focus to it later on the event dispatch thread. OK
 * goes to OkActionListener, which stores OK_OPTION through setResult and closes the dialog, while
 * Cancel goes to DialogCancelListener.
 */
package app.propertyeditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;

public class EditValueDialog2 extends BaseDialog2 {
  /**
   * Package-private so FocusTextAreaTask can reach it; it stays null until buildEditorPanel runs.
   */
  JTextArea textArea;
  private String initialText;

  public EditValueDialog2(String initialText) {
    this.initialText = initialText;
    this.setLayout(new BorderLayout());

    LanguageManager languageManager = LanguageManager.getInstance();
    // Add a panel for component editors.
    add("Center",buildEditorPanel(languageManager));

    // Add a panel for OK and Cancel buttons.
    add("South",buildButtonPanel(languageManager));

    // Handle title and size, then load up the text.
    setDialogTitle(languageManager.translate("Edit Value"));
    setCloseOption(4);
    setDialogSize(450,350);
    setCentered(true);
    // This has to come after buildEditorPanel, which creates textArea; called earlier it would
    // dereference null.
    loadText();

    // Focus on the text area.
    SwingUtilities.invokeLater(new FocusTextAreaTask(this));
  }

  private void loadText(){
    this.textArea.setText(this.initialText);
  }

  /**
   * Returns the current text whatever button closed the dialog; the OK choice is recorded
   * separately through setResult.
   */
  public String getValue(){
    return this.textArea.getText();
  }

  private Component buildButtonPanel(LanguageManager languageManager){
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    JButton okButton = new JButton(languageManager.translate("OK"));
    buttonPanel.add(okButton);
    this.setDefaultButton(okButton);
    okButton.setMnemonic('o');
    okButton.addActionListener(new OkActionListener(this));

    JButton cancelButton = new JButton(languageManager.translate("Cancel"));
    buttonPanel.add(cancelButton);
    this.setCancelButton(cancelButton);
    cancelButton.setMnemonic('c');
    cancelButton.addActionListener(new DialogCancelListener(this));

    ButtonBar bar = new ButtonBar();
    JComponent[] buttons = new JComponent[2];
    buttons[0] = okButton;
    buttons[1] = cancelButton;
    bar.setButtons(buttons);
    bar.setWidth(75);

    return buttonPanel;
  }

  private Component buildEditorPanel(LanguageManager languageManager){
    JPanel editorPanel = new JPanel();

    editorPanel.setLayout(new BorderLayout());
    this.textArea = new JTextArea();
    JScrollPane scrollPane = new JScrollPane(this.textArea);
    editorPanel.add("Center",scrollPane);
    // The label is the translated word followed by a colon and a space, so a translation of
    // "value" as "value" shows "value: ".
    JLabel textLabel = new JLabel(new StringBuffer(languageManager.translate("value")).append(": ").toString());
    textLabel.setDisplayedMnemonic('d');
    editorPanel.add("North",textLabel);
    // Linking the label to the text area lets its displayed mnemonic move focus to the text area.
    textLabel.setLabelFor(this.textArea);

    return editorPanel;
  }

}
