/*
 * Tree-node handler for a ReportOptions object, labelled "(Options)". Checks and actions are
 * delegated to the editor panel's report-options methods, with copy, paste and delete mapped to
 * insert, delete and move. The node is highlighted when the options have changed and editable
 * unless they need restoring. Selecting it makes the panel show the options detail.
 */
package app.model.editor;

import app.report.model.ReportOptions;
import javax.swing.JLabel;

class OptionsHandler extends NodeHandler {

   public OptionsHandler(ReportOptions options, ModelEditorPanel visitor) {
      this.options = options;
      this.visitor = visitor;
   }

   public ReportOptions getOptions() {
      return this.options;
   }

   @Override
   public String toString() {
      return "(Options)";
   }

   @Override
   protected boolean canCopy() {
      return this.visitor.canInsertReportOptions(getOptions());
   }

   @Override
   protected boolean canPaste() {
      return this.visitor.canDeleteReportOptions(getOptions());
   }

   @Override
   protected boolean canDelete() {
      return this.visitor.canMoveReportOptions(getOptions());
   }

   @Override
   protected boolean isHighlighted() {
      return this.options.hasChanged();
   }

   @Override
   protected boolean isEditable() {
      return !getOptions().needsRestore();
   }

   @Override
   protected void applyIcon(JLabel label, NodeIconRenderer icons) {
      // A pending restore shows the checked icon, matching isEditable returning false in that
      // case. With a selected page, changed text shows the update icon and unchanged text the
      // plain component icon. Without a selected page, the update icon is shown whatever the text
      // state.
      ReportOptions options = getOptions();
      if (options.needsRestore()) {
         label.setIcon(icons.checkedPropertyIcon);
      } else if (options.hasSelectedPage()) {
         if (options.getTextChanged()) {
            label.setIcon(icons.propertyUpdateIcon);
         } else {
            label.setIcon(icons.componentIcon);
         }
      } else {
         label.setIcon(icons.propertyUpdateIcon);
      }
   }

   @Override
   protected void accept(ModelEditorPanel visitor) {
      visitor.showReportOptionsDetail(getOptions());
   }

   @Override
   protected void copyNode() {
      this.visitor.insertReportOptions(getOptions());
   }

   @Override
   protected void pasteNode() {
      this.visitor.deleteReportOptions(getOptions());
   }

   @Override
   protected void deleteNode() {
      this.visitor.moveReportOptions(getOptions());
   }

   private final ReportOptions options;

   private final ModelEditorPanel visitor;
}
