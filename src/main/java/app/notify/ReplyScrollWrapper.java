/*
 * Focus-ring frame around the reply editor's content that, while the editor is expanded, reports a
 * preferred height that grows with the attachment list and keeps the ring shown.
 */
package app.notify;

import java.awt.Dimension;

import javax.swing.JComponent;

class ReplyScrollWrapper extends FocusRingPanel {
   final ReplyEditor owner;

   ReplyScrollWrapper(ReplyEditor editor, JComponent scrollPane, JComponent textArea) {
      super(scrollPane, textArea);
      this.owner = editor;
   }

   @Override
   public Dimension getPreferredSize() {
      Dimension size;
      if (this.owner.expanded) {
         // Width 0 leaves the width to the layout; the height grows by however much the attachment
         // list has grown since expanding.
         size = new Dimension(0, ReplyEditor.BASE_WIDTH - this.owner.attachmentHeight + this.owner.attachmentList.getPreferredSize().height);
      } else {
         size = super.getPreferredSize();
      }

      return size;
   }

   @Override
   protected boolean isFocusActive() {
      return this.owner.expanded || super.isFocusActive();
   }
}
