/*
 * Forwards every action event to onDescriptionReset on the ObjectConflictPanel passed to its
 * constructor.
 */
package app.altarex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener
{
  final ObjectConflictPanel owner;
  
  RefreshListener(ObjectConflictPanel owner_)
  {
    owner = owner_;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    owner.onDescriptionReset();
  }
}
