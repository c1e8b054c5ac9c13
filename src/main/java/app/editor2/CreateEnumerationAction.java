/*
 * Opens EnumerationEditor over the owning editor's panel with its context when the popup's "Create
 * Enumeration..." item is chosen.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.enumerations.EnumerationEditor;

@SuppressWarnings( "hiding" )
class CreateEnumerationAction implements ActionListener {
  
  final TagMouseHandler tagMouseHandler;
  
  CreateEnumerationAction( final TagMouseHandler tagMouseHandler ){
    this.tagMouseHandler = tagMouseHandler;
  }

  @Override
  public void actionPerformed( final ActionEvent event ) {
    EnumerationEditor.open(
      tagMouseHandler.owner.getPanel(), 
      tagMouseHandler.owner.context, 
      true
    );
  }
  
}
