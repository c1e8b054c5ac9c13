/*
 * Project tree node that displays its two strings as the label, a colon and a space, then the
 * text. For a label Order and text Class, getDisplayName returns "Order: Class", and a null part
 * prints as null. The node is neither draggable nor editable, and it returns no filter, name or
 * icon. ProjectTreeNode creates these from an element's name and model type, and NodeCellRenderer
 * draws the display name.
 */
package app.ui.tree;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

import app.ui.Labeled;
import app.galriza.ExpandableTreeNode;
import app.galriza.ModelPanelMarker;
import app.evneren.NodeCapabilities;
import app.evneren.TypeNames;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;

public class LabeledTreeNode extends DefaultMutableTreeNode implements
   MutableTreeNode, Labeled, ModelPanelMarker,
   ExpandableTreeNode, TypeNames,
   NodeCapabilities, FilterHolder {

   private final String label;
   private final String text;

   public LabeledTreeNode(String label, String text) {
      this.label = label;
      this.text = text;
   }

   public boolean isDraggable() {
      return false;
   }

   public boolean isEditable() {
      return false;
   }

   public void refresh() {
   }

   public void release() {
   }

   public void setFilter(ElementFilter filter) {
   }

   public ElementFilter getFilter() {
      return null;
   }

   public String getName() {
      return null;
   }

   public void onCollapse() {
   }

   public void onExpand() {
   }

   public void onWillExpand() {
   }

   public String getDisplayName() {
      return label + ": " + text;
   }

   public Icon getIcon(boolean selected) {
      return null;
   }

}
