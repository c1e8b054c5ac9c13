package app.editor.view;

import app.session.EditSession;
import app.shape.Shape2;
import app.util.FrameTest;

/**
 * Accepts shapes that the edit session does not contain.
 */
class ExcludeLockedFilter implements FrameTest {
   
   final EditSession filter;
   
   final CanvasActions owner;
   
   ExcludeLockedFilter(CanvasActions owner, EditSession filter) {
      this.owner = owner;
      this.filter = filter;
   } 
   
   /** {@inheritDoc} */
   public boolean accept(Shape2 target) {
      // Same test as the selected filter: any shape held in the session is rejected.
      return !filter.contains(target);
   }
   
}
