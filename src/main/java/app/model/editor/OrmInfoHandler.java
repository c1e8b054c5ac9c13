/*
 * Tree-node handler for the ORM parser state of a project document, labelled "(ORM Information)".
 * Checks and actions go to the editor panel's project-ORM methods, with copy as insert, paste as
 * delete and delete as move. The node is highlighted when the state has changes and editable
 * unless there is a position change. Selection shows the document and the state detail.
 */
package app.model.editor;

import app.model.merge.ParserState;
import app.model.merge.ProjectDocument;
import javax.swing.JLabel;

class OrmInfoHandler extends NodeHandler {

   public OrmInfoHandler(ProjectDocument record, ParserState info,
         ModelEditorPanel visitor) {
      this.record = record;
      this.info = info;
      this.visitor = visitor;
   }

   public ProjectDocument getRecord() {
      return this.record;
   }

   public ParserState getInfo() {
      return this.info;
   }

   @Override
   public String toString() {
      return "(ORM Information)";
   }

   @Override
   protected boolean canCopy() {
      return this.visitor.canInsertProjectOrm(getInfo());
   }

   @Override
   protected boolean canPaste() {
      return this.visitor.canDeleteProjectOrm(getInfo());
   }

   @Override
   protected boolean canDelete() {
      return this.visitor.canMoveProjectOrm(getInfo());
   }

   @Override
   protected boolean isHighlighted() {
      return this.info.hasChanges();
   }

   @Override
   protected boolean isEditable() {
      return !getInfo().hasPositionChange();
   }

   @Override
   protected void applyIcon(JLabel label, NodeIconRenderer icons) {
      ParserState info = getInfo();
      
      // A position change takes priority and shows the checked icon, matching isEditable returning
      // false in that case.
      if (info.hasPositionChange()) {
         label.setIcon(icons.checkedPropertyIcon);
      } else if (info.isTracked()) {
         if (!info.isStartIndexChanged() && !info.isStartOffsetChanged()) {
            if (info.isCommitted()) {
               label.setIcon(icons.componentUpdateIcon);
            } else {
               label.setIcon(icons.componentIcon);
            }
         } else if (info.isConflicted()) {
            label.setIcon(icons.propertyAddIcon);
         } else {
            label.setIcon(icons.propertyUpdateIcon);
         }
      } else {
         // Untracked state ignores the start flags: committed comes first, then conflicted,
         // otherwise the update icon.
         if (info.isCommitted()) {
            label.setIcon(icons.componentUpdateIcon);
         } else if (info.isConflicted()) {
            label.setIcon(icons.propertyAddIcon);
         } else {
            label.setIcon(icons.propertyUpdateIcon);
         }
      }
   }

   @Override
   protected void accept(ModelEditorPanel visitor) {
      visitor.showProjectOrmDetail(getRecord(), getInfo());
   }

   @Override
   protected void copyNode() {
      this.visitor.insertProjectOrm(getInfo());
   }

   @Override
   protected void pasteNode() {
      this.visitor.deleteProjectOrm(getInfo());
   }

   @Override
   protected void deleteNode() {
      this.visitor.moveProjectOrm(getInfo());
   }

   private final ParserState info;

   private final ModelEditorPanel visitor;

   private final ProjectDocument record;
}
