/*
 * Modal-style password prompt for a repository connection. It builds a message label with the
 * connection's display user, a password field and OK and Cancel buttons. The two listener classes
 * call back into onOk and onCancel, which set the result to 0 or 2 and close the dialog.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import app.i18n.LanguageManager;
import app.vcs.sync.RepositoryConnection;
import app.dialog.BaseDialog2;

public class LoginDialog2 extends BaseDialog2
{
  private final RepositoryConnection session;
  private JPasswordField passwordField;


  public LoginDialog2(RepositoryConnection session)
  {
    this.session = session;
    // The layout is built before the dialog setup, so the password field exists once the
    // constructor returns.
    initLayout();
    SwingUtil.setupDialog(this, 300, 150, "Login");
  }


  public String getPassword()
  {
    // Each call builds a new String from the field's current characters.
    return new String(passwordField.getPassword());
  }


  private void initLayout()
  {
    setLayout(new BorderLayout());
    add(createCenterPanel(), BorderLayout.CENTER);
    add(createButtonPanel(), BorderLayout.SOUTH);
  }


  private Component createButtonPanel()
  {
    return SwingUtil.createOkCancelPanel(this, new OkListener2(this), new CancelListener3(this));
  }


  protected void onCancel()
  {
    // Result 2 marks a cancel and onOk uses 0, so callers can tell the two apart.
    setResult(2);
    closeDialog();
  }


  protected void onOk()
  {
    if (passwordField.getPassword() != null)
    {
      setResult(0);
      closeDialog();
    }
  }


  private Component createCenterPanel()
  {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(createMessageLabel(), BorderLayout.CENTER);
    panel.add(createPasswordField(), BorderLayout.SOUTH);
    return panel;
  }


  private Component createPasswordField()
  {
    // The field is stored while it is created, because getPassword and onOk read it later.
    return passwordField = new JPasswordField();
  }


  private Component createMessageLabel()
  {
    LanguageManager translator = LanguageManager.getInstance();
    // The translated prefix is joined directly to the connection's display user.
    String text = translator.translate("Please login ") + session.getDisplayUser();
    return new JLabel(text);
  }
}
