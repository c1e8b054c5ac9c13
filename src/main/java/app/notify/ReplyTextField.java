package app.notify;

import java.awt.Graphics;

import app.widgets.HintTextArea;

class ReplyTextField extends HintTextArea {
   final ReplyEditor owner;

   ReplyTextField(ReplyEditor editor, String placeholder) {
      super(placeholder);
      this.owner = editor;
   }

   // The placeholder is only shown while the editor is collapsed
   @Override
   protected boolean showsPlaceholder() {
      // While expanded, the field never shows the placeholder, even when empty.
      return !this.owner.expanded && super.showsPlaceholder();
   }

   /**
    * Left empty so the text area draws no border of its own; the wrapper draws the frame.
    */
   @Override
   protected void paintBorder(Graphics g) {
   }
}
