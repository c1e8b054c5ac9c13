/*
 * Adds an F2 commit action to the grid editor's key handling; every other key falls through to the
 * inherited selection handling for Enter and the navigation keys.
 */
package app.grid2;

import java.awt.event.KeyEvent;

public class EditKeyListener extends SelectionKeyHandler
{
  final GridEditorPanel owner;

  protected EditKeyListener(GridEditorPanel visualPane)
  {
    super(visualPane);
    this.owner = visualPane;
  }

  public void keyPressed(KeyEvent evt)
  {
    this.owner.getView3();
    switch (evt.getKeyCode())
    {
    case KeyEvent.VK_F2:
      // F2 is consumed only when the element is modifiable and commit() returns true, and in no
      // case is it passed on to the superclass.
      if ((this.owner.model.getElement().canModify()) && 
        (this.owner.commit()))
        evt.consume();
      break;
    default:
      super.keyPressed(evt);
    }
  }
}
