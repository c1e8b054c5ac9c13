/*
 * Tree-node handler for a text label node with a one-character kind. It refuses copy, paste and
 * delete, is never highlighted, and on selection asks the panel for project detail with a null
 * document.
 */
package app.model.editor;

import app.model.merge.ProjectDocument;
import javax.swing.JLabel;

class LabelHandler extends NodeHandler {

   /**
    * Defaults the kind to 'd', for which applyIcon sets no icon.
    */
   public LabelHandler(String text) {
      this(text, KIND_DEFAULT);
   }

   public LabelHandler(String text, char kind) {
      this.text = text;
      this.kind = kind;
   }

   @Override
   protected boolean canCopy() {
      return false;
   }

   @Override
   protected boolean canPaste() {
      return false;
   }

   @Override
   protected boolean canDelete() {
      return false;
   }

   @Override
   protected boolean isHighlighted() {
      return false;
   }

   @Override
   protected boolean isEditable() {
      return true;
   }

   @Override
   public String toString() {
      return this.text;
   }

   private char getKind() {
      return this.kind;
   }

   @Override
   protected void applyIcon(JLabel label, NodeIconRenderer icons) {
      // Only kind 'p' sets an icon; any other kind leaves the label's icon untouched here.
      if (getKind() == LabelHandler.KIND_PLAIN) {
         label.setIcon(icons.propertyIcon);
      }
   }

   @Override
   protected void accept(ModelEditorPanel visitor) {
      // Passes no document, so the panel is asked for project detail without a specific record.
      visitor.showProjectDetail((ProjectDocument) null);
   }

   @Override
   protected void copyNode() {
   }

   @Override
   protected void pasteNode() {
   }

   @Override
   protected void deleteNode() {
   }

   private String text;

   private char kind;

   private static final char KIND_DEFAULT = 'd';

   private static final char KIND_PLAIN = 'p';
}
