/*
 * Drag-to-move handler that ignores presses while the source editor is editing text, so no card
 * drag starts then.
 */
package app.gridui;

import java.awt.event.MouseEvent;

class GuardedPressDragScroller extends PressDragScroller {
   public GuardedPressDragScroller(CardPanel owner) {
      super(owner);
   }

   public void mousePressed(MouseEvent e) {
      // The source is cast, so this listener must be registered on an EditorView.
      EditorView editor = (EditorView) e.getSource();
      if (!editor.isEditing()) {
         super.mousePressed(e);
      }
   }
}
