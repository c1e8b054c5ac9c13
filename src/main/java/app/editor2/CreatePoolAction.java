/*
 * Button listener that forwards a click on the "Create New Task Pool" tile to
 * StoryTaskPanel.createPool, which does the work and refreshes the panel.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@SuppressWarnings( "hiding" )
class CreatePoolAction implements ActionListener {
  
  final StoryTaskPanel owner;
  
  CreatePoolAction( final StoryTaskPanel owner ) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    owner.createPool();
  }
  
} // ~
