/*
 * Forwards a button press to the owning resolve dialog's cancel(), which sets the dialog result
 * and closes it.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener2
    implements ActionListener
{
  final ProjectReferenceResolveDialog owner;

  CancelActionListener2(ProjectReferenceResolveDialog anOwner) {
    owner = anOwner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.cancel();
  }
}
