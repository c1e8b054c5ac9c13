/*
 * Lazily expanding tree node that wraps a Widget. createChild picks the node class from the
 * child's list type and falls back to another ItemNode2 through the overridable createChildNode.
 * The label joins the widget's text and primary key with a summary of its labels and rows. The
 * icon comes from a name built by an ElementBuilder found through ConverterRegistry, using the
 * parent Sheet's description, and falls back to the widget's own description.
 */
package app.tree3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

import app.diagram.archimatebpmn.ConverterRegistry;
import app.diagram.archimatebpmn.ElementBuilder;
import app.project.IconProvider;
import v.form.ChoiceList;
import v.form.LineList;
import v.form.Sheet;
import v.form.TextList;
import v.form.Widget;

class ItemNode2 extends LazyNode {
   
   protected final Widget item;
   
   final ImportSelectionDialog owner;
   
   public ItemNode2(ImportSelectionDialog owner, Widget item) {
      this.owner=owner;
      this.item = item;
      setUserObject(item);
   }
   
   protected LazyNode createChild(Object obj) {
      // The list types are tested in a fixed order, and anything not matched is cast to Widget, so
      // a child of another type throws ClassCastException.
      if (obj instanceof LineList)
         return new FieldNode(owner, (LineList) obj);
      else if (obj instanceof TextList)
         return new GroupNode(owner, (TextList) obj);
      else if (obj instanceof ChoiceList)
         return new ItemNode(owner, (ChoiceList) obj);
      return createChildNode((Widget) obj);
   }
   
   /**
    * Protected and non-final, so a subclass can change the node type used for plain widget
    * children.
    */
   protected LazyNode createChildNode(Widget node) {
      return new ItemNode2(owner,node);
   }
   
   @Override
   protected Object[] childObjects() {
      return item.getChildren();
   }
   
   @Override
   protected boolean hasChildObjects() {
      // Unlike GroupNode2, which tests for a non-null array, this needs at least one child.
      return item.getChildCount() > 0;
   }
   
   public String toString() {
      String text = item.getText();
      // Example: text "Order", key "K1" and summary "( -> A, B)" give "Order : K1( -> A, B)"; with
      // null text the label starts directly with the key.
      if (text != null) text += " : ";
      if (text == null) text = "";
      text += item.getPrimaryKey();
      String children = loadChildren();
      if (children != null)
         text += children;
      return text;
   }
   
   // Summary of the connected labels and rows, or null if there is nothing to show
   private String loadChildren() {
      Widget[] array;
      // A wrapped item summarises only its first label and its first row, each shown by its text,
      // or by its primary key when the text is null or blank. A missing side becomes empty, as in
      // "(Start -> )".
      if (item.isWrapped()) {
         String from = null;
         String to = null;
         array = item.getLabels();
         if (array != null && array.length > 0) {
            Widget child = array[0];
            from = child.getText();
            if (from == null || "".equals(from.trim()))
               from = child.getPrimaryKey();
         }
         array = item.getRows();
         if (array != null && array.length > 0) {
            Widget child = array[0];
            to = child.getText();
            if (to == null || "".equals(to.trim()))
               to = child.getPrimaryKey();
         }
         if (from == null) from = "";
         if (to == null) to = "";
         return "(" + from + " -> " + to + ")";
      }
      // Otherwise every label and then every row is listed, non-null texts are joined with ", ",
      // and children with null text are skipped; if none has text the method returns null and
      // nothing is appended.
      String result = null;
      List list = new ArrayList();
      array = item.getLabels();
      if (array != null) list.addAll(Arrays.asList(array));
      array = item.getRows();
      if (array != null) list.addAll(Arrays.asList(array));
      if (!list.isEmpty()) {
         int count = list.size();
         for (int i=0; i<count; i++) {
            Widget child = (Widget) list.get(i);
            String text = child.getText();
            if (text != null) {
               if (result == null) result = text;
               else result += ", " + text;
            }
         }
      }
      if (result != null)
         return "( -> " + result + ")";
      return null;
   }
   
   public Icon getIcon() {
      if (item.isEnabled()) {
         String kind = null;
         // The lookup uses the widget together with the owner document's widgets-by-name map and
         // the owner's options; a null result means no builder applies.
         ElementBuilder builder = ConverterRegistry.getInstance(
               ).findBuilder(item, owner.document.getWidgetsByName(), owner.options);
         if (builder != null) {
            String name = null;
            // The description of the parent Sheet, when there is one, is passed to the builder as
            // context; for any other parent the builder gets null.
            TreeNode node = getParent();
            if (node instanceof LazyNode) {
               Object obj = ((LazyNode) node).getUserObject();
               if (obj instanceof Sheet)
                  name = ((Sheet) obj).getDescription();
            }
            kind = builder.buildName(item, name);
         }
         // When there is no builder, or the builder produces no name, the widget's own description
         // is used for the icon.
         if (kind == null)
            kind = item.getDescription();
         if (kind != null)
            return IconProvider.getInstance().getIcon(kind);
      }
      return super.getIcon();
   }
   
   /**
    * Reports the widget's active flag, while getIcon checks its enabled flag; the two are read
    * separately.
    */
   public boolean isEnabled() {
      return item.isActive();
   }
}
