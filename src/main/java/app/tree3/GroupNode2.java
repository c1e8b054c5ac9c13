/*
 * Lazily expanding tree node that wraps a Sheet: its children are the sheet's children, each
 * wrapped as an ItemNode2, and its label and icon come from the sheet's description. When the
 * sheet is enabled and has no description, toString looks one up through ShapeRegistry and stores
 * it on the sheet. getIcon only reads the stored description, so an enabled sheet gets its icon
 * only after its label has been built once.
 */
package app.tree3;

import javax.swing.Icon;

import app.diagram6.ShapeRegistry;
import app.project.IconProvider;
import app.util.Logger;
import v.form.Sheet;
import v.form.Widget;

class GroupNode2 extends LazyNode {
   
   protected final Sheet group;
   
   final ImportSelectionDialog owner;
   
   public GroupNode2(ImportSelectionDialog owner, Sheet group) {
      this.owner=owner;
      this.group = group;
      setUserObject(group);
   }
   
   /**
    * Every child object is cast to Widget, so a child of any other type throws ClassCastException.
    */
   protected LazyNode createChild(Object obj) {
      return new ItemNode2(owner, (Widget) obj);
   }
   
   @Override
   protected Object[] childObjects() {
      return group.getChildren();
   }
   
   @Override
   protected boolean hasChildObjects() {
      // Any non-null array, even an empty one, counts as having children.
      return group.getChildren() != null;
   }
   
   public String toString() {
      try {
         String description,suffix;
         if (group.isEnabled()) {
            description = group.getDescription();
            if (description == null) {
               description = ShapeRegistry.getInstance(
                     ).findDiagramType(group);
               // Stored on the sheet so later calls, including getIcon, reuse it instead of asking
               // the registry again.
               group.setDescription(description);
            }
            description = IconProvider.getInstance(
                  ).formatName(description);
            // Example: text "Main" with a description formatted as "Process" gives the label "Main
            // -> Process".
            suffix = " -> " + description;
         }
         else suffix = " " + ImportSelectionDialog.notImportLabel;
         String text = group.getText();
         if (text == null) text = "";
         return text + suffix;
      }
      catch (Exception ex) {
         Logger.log(ex);
      }
      return "";
   }
   
   public Icon getIcon() {
      if (group.isEnabled()) {
         String description = group.getDescription();
         if (description != null)
            return IconProvider.getInstance(
                  ).getIcon(description);
      }
      return super.getIcon();
   }
   
   public boolean isEnabled() {
      return group.isEnabled();
   }
}
