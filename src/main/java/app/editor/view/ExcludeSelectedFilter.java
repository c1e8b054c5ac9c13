package app.editor.view;

import app.session.EditSession;
import app.shape.Shape2;
import app.util.FrameTest;

/**
 * Accepts shapes that the edit session does not contain.
 */
class ExcludeSelectedFilter implements FrameTest {
   
   final EditSession filter;
   
   final CanvasActions owner;
   
   ExcludeSelectedFilter(CanvasActions owner, EditSession filter) {
      this.owner = owner;
      this.filter = filter;
   } 
   
   /** {@inheritDoc} */
   public boolean accept(Shape2 shape) {
      // Shapes held in the edit session are rejected.
      return !filter.contains(shape);
   }
   
}
