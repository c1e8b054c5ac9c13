/*
 * Created by CvsProvider.createLockAction for one item. The event itself is ignored, so every
 * trigger of this listener locks that same item.
 */
package app.cvs2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import teamwork.ui.ProjectItem;

/**
 * Locks the given project item through the project state.
 */
class ContextMenuListener implements ActionListener {
  
  final ProjectItem resource;
  final CvsProvider owner;
  
  ContextMenuListener(CvsProvider owner_, ProjectItem resource_) {
    owner = owner_;
    resource = resource_;
  }

  public void actionPerformed(ActionEvent ae) {
    owner.getProjectState().lock(resource);
  }
}
