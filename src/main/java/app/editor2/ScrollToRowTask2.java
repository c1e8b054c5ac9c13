/*
 * Deferred scroll used after a rename that brings the renamed row into view with 20 pixels above
 * it and 80 below. For a row at y 100 with height 30, the rectangle spans y 80 to 210.
 */
package app.editor2;

import java.awt.Rectangle;

@SuppressWarnings( "hiding" )
class ScrollToRowTask2 implements Runnable {
    
  final TagRow row;
  final RenameTagAction parent;
  
  ScrollToRowTask2( final RenameTagAction parent, final TagRow row ) {
    this.parent = parent;
    this.row = row;
  }
  
  @Override
  public void run() {
    parent.owner.owner.rowsPanel.scrollRectToVisible( new Rectangle( 
      0, 
      row.component.getY() - 20, // Proper visibility
      100, 
      row.component.getHeight() + 40 + 60 // (!) Fixed 60  
    ));
  }
  
} // ~
