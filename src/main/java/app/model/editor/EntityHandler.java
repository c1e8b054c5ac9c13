/*
 * Tree-node handler for a ModelIdRewriter that shows the project entry it holds. The label text is
 * the project name, and the icon comes from the renderer's colour style using the entry's file
 * name and group. Selecting the node asks the panel to show relation detail for that entry. Copy,
 * paste and delete are always refused, and their action methods do nothing.
 */
package app.model.editor;

import app.checkin.ChangeEntry;
import app.util.PathUtils;
import app.teamwork.sync.ModelIdRewriter;
import javax.swing.Icon;
import javax.swing.JLabel;

class EntityHandler extends NodeHandler {

   public EntityHandler(ModelIdRewriter node, ModelEditorPanel visitor) {
      this.node = node;
      this.visitor = visitor;
   }

   @Override
   public String toString() {
      return this.node.getProject().getName();
   }

   public ModelIdRewriter getNode() {
      return node;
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
      return node.getProject().isNew();
   }

   @Override
   protected boolean isEditable() {
      return true;
   }

   @Override
   protected void applyIcon(JLabel label, NodeIconRenderer icons) {
      ChangeEntry pkg = this.node.getProject();
      boolean isNew = pkg.isNew();
      // isChanged is the negation of isNew, so the icon always marks the entry as exactly one of
      // new or changed.
      boolean isChanged = !pkg.isNew();
      Icon i = icons.colorStyle.createIcon(PathUtils.fileName(pkg.getName()),
            pkg.getGroup(), isNew, isChanged, false);
      label.setIcon(i);
   }

   @Override
   protected void accept(ModelEditorPanel visitor) {
      visitor.showModelRelationDetail(this.node.getProject());
   }

   /**
    * The empty bodies pair with canCopy, canPaste and canDelete, all of which return false.
    */
   @Override
   protected void copyNode() {
   }

   @Override
   protected void pasteNode() {
   }

   @Override
   protected void deleteNode() {
   }

   private final ModelIdRewriter node;
   private final ModelEditorPanel visitor;
}
