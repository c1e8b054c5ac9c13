/*
 * Forwards the OK button to the dialog's apply(), which closes the dialog only when the chosen
 * mappings validate.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener2
    implements ActionListener
{
  final ProjectReferenceResolveDialog owner;

  OkActionListener2(ProjectReferenceResolveDialog anOwner) {
    owner = anOwner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.apply();
  }
}
