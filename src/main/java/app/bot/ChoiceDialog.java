/*
 * Shows a modal dialog with a prompt label above a combo box of strings and reports which entry
 * the user confirmed. showChoice builds the window, opens it, and then reads the index that onOk
 * stored. A cancelled dialog never overwrites the initial value, so the caller gets -1 in that
 * case.
 */
package app.bot;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.layout.GridBagHelper;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;

public class ChoiceDialog extends BaseDialog {

  private static final long serialVersionUID = -1181377315969481379L;
  
  //Attributes ==================================================
  
  private int selectedIndex = -1;
  private JComboBox choiceBox;
  private String prompt;
  private String[] choices;

  //Construction ==================================================
  
  public ChoiceDialog(String pt, String[] cl) {
    // The prompt and choices travel to the base class as one argument array and come back through
    // initArguments, which unpacks them in the same order.
    super(null, null, OK_CANCEL_BUTTONS, new Object[] {pt, cl});
  }

  @Override
  protected void initArguments(Object[] parts) {
    prompt = (String) parts[0];
    choices = (String[]) parts[1];
  }
  
  //GUI ==============================================

  public Component createContent() {
    JPanel panel = new JPanel(new GridBagLayout());
    JLabel choiceLabel = new JLabel(prompt);
    choiceBox = new JComboBox<>(choices);
    
    // y is post-incremented after each add, so the label, the combo box and the empty label
    // receive 0, 1 and 2.
    int y = 0;

    GridBagHelper.add(panel, choiceLabel, 0, y++, true, false);
    GridBagHelper.add(panel, choiceBox, 0, y++, true, false);
    GridBagHelper.add(panel, new JLabel(), 0, y++, true, true);
    
    return panel;
  }
  
  //OK ==================================================

  @Override
  protected void onOk() {
    setCancelled(false);
    // Read only on OK, so showChoice sees the index of the confirmed entry, or -1 if the combo has
    // no selection.
    selectedIndex = choiceBox.getSelectedIndex();

    hideDialog();
  }

  //Cancel ==================================================
  
  @Override
  protected void onCancel() {
    setCancelled(true);
    hideDialog();
  }
  
  //Static Method ==============================================
  
  public static int showChoice(Component owner, String title, String prompt, String[] choices) {
    DialogWindow db = DialogWindow.create(owner, true, 4);
    db.setTitle(title);
    
    ChoiceDialog tpd = new ChoiceDialog(prompt, choices);
    db.setContent(tpd);
    
    db.prepare();
    db.open();

    return tpd.selectedIndex;
  }
}
