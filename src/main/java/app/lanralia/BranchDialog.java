/*
 * Builds a dialog that asks for a new branch or tag name and what to do after creating it, and
 * offers a static helper that reports the outcome. The constructor packs mode, options, index and
 * validator into an array for the base dialog, and setArguments reads them back to build the
 * wording and size the dialog. Mode 1 means tag and any other value means branch. confirm closes
 * with YES_OPTION only after a non-blank name and a passing validator.
 */
package app.lanralia;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.branch.DialogUtils;
import app.i18n.LanguageManager;
import app.dialog.BaseDialog;
import app.dialog.Dialogs;

public class BranchDialog extends BaseDialog
{
  /**
   * Values of idx, which pick the word for the current location in configureTexts. OPTIONS has
   * entries only for the first three, so USE_HEAD changes only the wording.
   */
  public static final int START_WORKING = 0;
  public static final int CHECK_OUT = 1;
  public static final int DO_NOTHING = 2;
  public static final int USE_HEAD = 3;
  /**
   * OptionRenderer matches these exact strings to swap in tag or branch wording. Changing them
   * here means changing them there too.
   */
  public static final String[] OPTIONS = new String[] {"Start working in branch", "Check out branch", "Do nothing",};

  private JComboBox branchCombo;
  private JTextField nameField;

  /**
   * Package-private so that OptionRenderer can read the option wording.
   */
  DialogTexts texts;
  private Object[] options;
  private BranchValidator validator;

  public BranchDialog(int mode, int idx, BranchValidator validator)
  { 
    this(mode, OPTIONS, idx, validator);
  }
  
  /**
   * Example: mode 1 gives the title "Tag". setArguments reads the Object array back by position,
   * so both places must keep the order mode, options, idx, validator.
   */
  public BranchDialog(int mode, Object[] options, int idx, BranchValidator validator)
  {
    super(mode == 1 ? "Tag" : "Branch", "", BaseDialog.OK_CANCEL_BUTTONS, new Object[]{new Integer(mode), options, new Integer(idx), validator});

    getMessageLabel().setText(texts.getDescription());
  }

  @Override
  protected void setArguments(Object[] arg)
  {
    super.setArguments(arg);
    int mode = (Integer)arg[0];
    options = (Object[])arg[1];
    int idx = (Integer)arg[2];
    validator = (BranchValidator)arg[3];

    // configureTexts must run before initLayout, which reads the kind from texts for the OK button
    // label.
    configureTexts(mode, idx);
    initLayout();
  }

  /**
   * Example: idx 2 with mode 0 gives "Stay in trunk" and a description ending "keep working at the
   * trunk." An idx outside 0–3 uses "current".
   */
  private void configureTexts(int mode, int idx)
  {
    String curbranch;
    switch(idx)
    {
      case START_WORKING:
        curbranch = "branch";
        break;
      case CHECK_OUT:
        curbranch = "tag";
        break;
      case DO_NOTHING:
        curbranch = "trunk";
        break;
      case USE_HEAD:
        curbranch = "head";
        break;
      default:
        curbranch = "current";
    }

    DialogTexts texts = new DialogTexts(this);
    texts.setMode(mode);
    String newBranch;
    if (mode == 1)
    {
      texts.setKind("Tag");
      texts.setStartText("Start working in tag");
      texts.setCheckoutText("Check out tag");
      newBranch = "tag";
    }
    else
    {
      texts.setKind("Branch");
      texts.setStartText("Start working in branch");
      texts.setCheckoutText("Check out branch");
      newBranch = "branch";
    }
    texts.setStayText("Stay in "+ curbranch);
   
    texts.setDescription("Please input the name for the new "+ newBranch +".\n"+
      "You can start working at the new "+ newBranch +" or keep working at the "+ curbranch + ".");

    // The local variable shadows the field. This assignment is what makes the texts visible to the
    // renderer and getters.
    this.texts = texts;
  }

  public Component createContent()
  {
    return buildContent();
  }
  
  private void initLayout()
  {
    setDialogSize(430, 250);
    setGridRows(4);
    // Example: with kind "Tag" the OK button reads the translation of "Create Tag".
    setOkText(LanguageManager.getInstance().translate("Create "+ texts.getKind()));
    setResizable(true);
  }

  private Component createButtons()
  {
    // Routes the panel's OK and Cancel buttons through the listeners to confirm and cancel.
    return DialogUtils.createOkCancelPanel(this, new ConfirmListener(this), new CancelListener(this));
  }

  /**
   * A blank or whitespace-only name returns without a message and leaves the dialog open. A false
   * from the validator also keeps it open. Only both checks passing set YES_OPTION and close.
   */
  final void confirm()
  {
    String name = getEnteredName();
    if (name == null || name.trim().equals("")) return;

    if (!validator.validate(this)) return;

    setResult(JOptionPane.YES_OPTION);
    close();
  }

  final void cancel()
  {
    setResult(JOptionPane.CANCEL_OPTION);
    close();
  }

  /**
   * The base dialog's own OK and Cancel follow the same paths as the listener buttons.
   */
  @Override
  protected void doOk()
  {
    confirm();
  }

  @Override
  protected void doCancel()
  {
    cancel();
  }

  /**
   * Stacks the name row, a 5-pixel gap and the option combo box vertically.
   */
  public JPanel buildContent()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(createNameRow());
    panel.add(Box.createVerticalStrut(5));
    panel.add(createBranchCombo());
    return panel;
  }

  private Component createNameRow()
  {
    LanguageManager manager = LanguageManager.getInstance();
    JTextField edit = new JTextField();
    nameField = edit;
    JLabel label = new JLabel(manager.translate(texts.getKind()+ " Name:"));
    // Together with setLabelFor, the N mnemonic moves focus to the name field.
    label.setDisplayedMnemonic('N');
      label.setLabelFor(edit);
    
      JPanel panel = new JPanel(new BorderLayout());
    panel.add(label, BorderLayout.WEST);
    panel.add(edit, BorderLayout.CENTER);
    return panel;
  }

  private Component createBranchCombo()
  {
    // The combo box keeps the raw option objects; the renderer changes only what is displayed.
    JComboBox box = new JComboBox(options);
    box.setRenderer(new OptionRenderer(this));
    branchCombo = box;
    return box;
  }

  /**
   * nameField is assigned only when buildContent builds the name row.
   */
  public String getEnteredName()
  { 
    return nameField.getText();
  }
    
  public String getSelectedOption()
  { 
    // Returns the stored option, such as "Check out branch", not the translated tag wording shown.
    return (String)branchCombo.getSelectedItem();
  }
  
  public void setSelectedOption(String option)
  {
    branchCombo.setSelectedItem(option);
  }
  
  public void reportResult(boolean success, String message)
  {
    reportResult(this, success, texts.getMode(), message);
  }
  
  /**
   * Example: success with mode 1 shows "Tag created.". Failure with a blank message and mode 0
   * shows "Create branch fail." in an error dialog. All text is passed through translation first.
   */
  public static void reportResult(Component parent, boolean success, int mode, String message)
  {
    if (success)
    {
      String text = ((mode == 1) ? "Tag" : "Branch") + " created.";
      showInfo(parent, LanguageManager.getInstance().translate(text));
    }
    else
    {
      if (message == null || message.trim().equals(""))
      {
        message = "Create "+ (mode == 1 ? "tag" : "branch") +" fail.";
      }
      showError(parent, LanguageManager.getInstance().translate(message));
    }
  }
  
  private static void showInfo(Component parent, String info)
  {
    // Blank text shows no dialog at all; showError below behaves the same way.
    if (info == null || info.trim().equals("")) return;
    Dialogs.showMessage(parent, info);
  }
  
  private static void showError(Component parent, String error)
  {
    if (error == null || error.trim().equals("")) return;
    Dialogs.showMessage(parent, error, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
  }
}
