/*
 * Button listener that forwards a click on the "Link to Existing Task Pool" tile to
 * StoryTaskPanel.loadPool.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@SuppressWarnings( "hiding" )
class LinkPoolAction implements ActionListener {
  
  final StoryTaskPanel owner;
  
  LinkPoolAction( final StoryTaskPanel owner ) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    owner.loadPool();
  }
  
} // ~
