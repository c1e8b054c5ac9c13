/*
 * Tree-node handler for one property state within a project document. Each capability check and
 * action is delegated to the editor panel, passing the property state. Copy maps to the panel's
 * insert methods, paste to delete and delete to move. The node is labelled with the property name,
 * highlighted when the state has a difference, and editable until it is removed. Selection shows
 * the document together with the property detail.
 */
package app.model.editor;

import app.model.merge.ProjectDocument;
import app.model.merge.ProjectItemState;
import javax.swing.JLabel;

class FieldHandler extends NodeHandler {

   public FieldHandler(ProjectDocument record, ProjectItemState column,
         ModelEditorPanel visitor) {
      this.record = record;
      this.column = column;
      this.visitor = visitor;
   }

   public ProjectDocument getRecord() {
      return this.record;
   }

   public ProjectItemState getColumn() {
      return this.column;
   }

   @Override
   public String toString() {
      return this.column.getName();
   }

   /**
    * Each check asks the panel about the same operation that the matching action method performs;
    * for example, canCopy and copyNode both use the insert family.
    */
   @Override
   protected boolean canCopy() {
      return this.visitor.canInsertProjectProperty(getColumn());
   }

   @Override
   protected boolean canPaste() {
      return this.visitor.canDeleteProjectProperty(getColumn());
   }

   @Override
   protected boolean canDelete() {
      return this.visitor.canMoveProjectProperty(getColumn());
   }

   @Override
   protected boolean isHighlighted() {
      return this.column.hasDifference();
   }

   @Override
   protected boolean isEditable() {
      return !getColumn().isRemoved();
   }

   @Override
   protected void applyIcon(JLabel label, NodeIconRenderer icons) {
      // Icons are chosen in priority order. Removed wins over everything. Ignore-base states are
      // then split into property and component icons. Otherwise changed and renamed are tested
      // before added and resolved.
      ProjectItemState column = getColumn();
      if (column.isRemoved()) {
         label.setIcon(icons.checkedPropertyIcon);
      } else if (column.isIgnoreBase()) {
         if (column.isProperty()) {
            if (column.isAdded()) {
               label.setIcon(icons.propertyAddIcon);
            } else if (column.isResolved()) {
               label.setIcon(icons.propertyDeleteIcon);
            } else {
               label.setIcon(icons.propertyUpdateIcon);
            }
         } else if (column.isChanged()) {
            label.setIcon(icons.componentUpdateIcon);
         } else if (column.isRenamed()) {
            label.setIcon(icons.componentAddIcon);
         } else {
            label.setIcon(icons.componentIcon);
         }
      } else if (column.isChanged()) {
         label.setIcon(icons.componentUpdateIcon);
      } else if (column.isRenamed()) {
         label.setIcon(icons.componentAddIcon);
      } else if (column.isAdded()) {
         label.setIcon(icons.propertyAddIcon);
      } else if (column.isResolved()) {
         label.setIcon(icons.propertyDeleteIcon);
      } else {
         label.setIcon(icons.propertyUpdateIcon);
      }
   }

   @Override
   protected void accept(ModelEditorPanel visitor) {
      visitor.showProjectPropertyDetail(getRecord(), getColumn());
   }

   @Override
   protected void copyNode() {
      this.visitor.insertProjectProperty(getColumn());
   }

   @Override
   protected void pasteNode() {
      this.visitor.deleteProjectProperty(getColumn());
   }

   @Override
   protected void deleteNode() {
      this.visitor.moveProjectProperty(getColumn());
   }

   private final ProjectItemState column;

   private final ModelEditorPanel visitor;

   private final ProjectDocument record;
}
