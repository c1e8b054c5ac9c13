/*
 * Abstract base for credential panels: it fixes the type index at 0, gives a hint asking for a
 * user name or email, and forces subclasses to implement handleError. Its helper lays a label west
 * of a field with a 3-pixel gap and 1-pixel top and bottom padding.
 */
package client.login;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.vcs.model.RevisionRef;

abstract class CredentialsPanel extends BasePanel {

  public CredentialsPanel(LoginDialog context) {
    super(context);
  }

  public int getTypeIndex() {
    return 0;
  }

  public abstract int getRowCount();

  @Override
  public abstract boolean handleError(RevisionRef revisionRef);

  protected Component createLabeledRow(JLabel label, JComponent field) {
    JPanel panel = new JPanel(new BorderLayout(3, 0));
    panel.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
    panel.add(label, BorderLayout.WEST);
    panel.add(field, BorderLayout.CENTER);
    return panel;
  }

  @Override
  public String getHintText() {
    return "User name (Email): ";
  }

}
