/*
 * Tree node that groups the diagrams of one Diagram3 under a caption made of the translated type
 * name and a child count. setResource fills the group from the Diagram3 and builds each child
 * through TreeNodeFactory. When there are several items, it keeps only the available ones and
 * sorts them by name if the project-tree sort mode is 0. The group holds no selection of its own:
 * selection, check and partial state are derived from its ResourceNode children or pushed down to
 * them. The removal methods delete matching children, then pruneIfEmpty either refreshes the count
 * in the caption or detaches the group once it is empty.
 */
package app.tree6;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.project.IconProvider;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.project.IconProvider;
import app.galriza.ElementLabels;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;

public class ElementGroupNode extends ResourceNode {
   /** Model object associated with node */
   private Diagram3 element;
   /**
    * Icons for the expanded and collapsed states, both taken from the provider for the group's
    * type in setResource and returned by getIcon2.
    */
   private ImageIcon openIcon;
   private ImageIcon closedIcon;

   @Override
   public void setResource(Object arg) {
      if (arg instanceof Diagram3) {
         super.setUserObject(arg);
         element = (Diagram3) arg;
         openIcon = IconProvider.getInstance().getIcon(element.getType(), true);
         closedIcon = IconProvider.getInstance().getIcon(element.getType(), false);
         // This iterator runs over the raw items; it is replaced by one over the filtered list
         // only when there are two or more items.
         Iterator i = element.iterator();
         Diagram2 diag;

         // Sort the children (if more than one) and add as children
         if (element.getItemCount() > 1) {
            // Only available items are copied, so with two or more items the unavailable ones are
            // skipped, while a single item is added whether it is available or not.
            ArrayList al = new ArrayList();

            // Create a list of all items to sort
            while (i.hasNext()) {
               diag = (Diagram2) i.next();
               if (diag.isAvailable())
                  al.add(diag);
            }
            // Sort mode 0 sorts by NodeNameComparator; any other value keeps the model's iteration
            // order.
            int optionSorting = OptionsRegistry.getInstance().getProjectTreeOptions().getSortMode();

            if (optionSorting == 0) {
               Collections.sort(al, new NodeNameComparator(this));
            }
            i = al.iterator();
         }

         ResourceNode child = null;

         while (i.hasNext()) {
            diag = (Diagram2) i.next();
            // The factory may return null, and such items get no node.
            child = TreeNodeFactory.getInstance().createDefaultNode(diag);
            if (child != null)
               add(child);
         }
         // The caption is refreshed after the children are added so the count matches them.
         updateLabel();
      }
   }

   /**
    * Appends nodes for every item of the given Diagram3, without the sorting or availability check
    * that setResource applies, then refreshes the count.
    */
   public void addElements(Diagram3 aElement) {
      Iterator i = aElement.iterator();
      ResourceNode child = null;
      Diagram2 d;

      while (i.hasNext()) {
         d = (Diagram2) i.next();
         child = TreeNodeFactory.getInstance().createDefaultNode(d);
         if (child != null)
            add(child);
      }
      updateLabel();
   }

   public void removeElements(Diagram2[] aElements, ModelElement3[] aModels) {
      // The group's own Diagram3 supplies the type that the group type of each removed diagram
      // must equal.
      Diagram3 p = (Diagram3) getUserObject();
      // A null array counts as empty, so only the model pruning and the final prune run.
      int count = (aElements != null) ? aElements.length : 0;

      // Walks the children from last to first, so removing index i does not shift the children
      // still to be visited.
      for (int i = getChildCount() - 1; i >= 0; i--) {
         TreeNode node = getChildAt(i);

         // Model element children are pruned of the removed models whether or not they are removed
         // themselves.
         if (node instanceof ModelElementNode2) {
            ((ModelElementNode2) node).pruneRemovedNodes(aModels);
         }
         if (node instanceof DefaultMutableTreeNode) {
            for (int j = 0; j < count; j++) {
               // A child is removed only when the diagram belongs to this group's type and equals
               // the child's user object; break stops after the first match.
               if (aElements[j].getGroupType().equals(p.getType())
               && ((DefaultMutableTreeNode) node).getUserObject().equals(aElements[j])) {
                  remove(i);
                  break;
               }
            }
         }
      }
      pruneIfEmpty();
   }

   /**
    * With no children left, the group detaches itself from a ResourceNode parent and its caption
    * is not updated.
    */
   private void pruneIfEmpty() {
      if (getChildCount() > 0) {
         updateLabel();
      } else {
         TreeNode parent = getParent();

         if (parent instanceof ResourceNode) {
            ((ResourceNode) parent).remove(this);
         }
      }
   }

   /**
    * Updates the label of the group node to account for any child group nodes
    */
   private void updateLabel() {
      int count = getChildCount();

      // The caption is rebuilt from scratch on each call, so counts never stack. Example:
      // translated type "Actors" with 3 children becomes "Actors (3)"; with 0 children it stays
      // "Actors".
      caption = LanguageManager.getInstance().translate(IconProvider.getInstance().formatTypeName(element.getType()));
      if (count > 0) {
         StringBuffer label = new StringBuffer();

         label.append(caption);
         label.append(" (");
         label.append(count);
         label.append(")");
         caption = label.toString();
      }
   }

   //--------------------------------------------------------------------------
   // ResourceNode implementation
   //--------------------------------------------------------------------------

   @Override
   public boolean isCheckable() {
      return true; // Group nodes always return true
   }

   @Override
   public ImageIcon getIcon2(boolean aExpanded) {
      if (aExpanded)
         return openIcon;
      return closedIcon;
   }

   /**
    * Selection lives in the children; setChecked is the way to change it from here.
    */
   @Override
   public void setSelected(boolean aValue) {
      // No actions

   }

   @Override
   public boolean isSelected() {
      // True if at least one ResourceNode child is selected; false when there are no children.
      boolean result = false;
      int count = getChildCount();

      for (int i = 0; i < count; i++) {
         TreeNode node = getChildAt(i);

         if (node instanceof ResourceNode) {
            result |= ((ResourceNode) node).isSelected();
         }
      }
      return result;
   }

   @Override
   public boolean isPartial() {
      // True only when every ResourceNode child is partial, and also true when there are none.
      boolean result = true;
      int count = getChildCount();

      for (int i = 0; i < count; i++) {
         TreeNode node = getChildAt(i);

         if (node instanceof ResourceNode) {
            result &= ((ResourceNode) node).isPartial();
         }
      }
      return result;
   }

   @Override
   public void setChecked(boolean aValue) {
      int count = getChildCount();

      for (int i = 0; i < count; i++) {
         TreeNode node = getChildAt(i);

         if (node instanceof ResourceNode) {
            ((ResourceNode) node).setChecked(aValue);
         }
      }
   }

   @Override
   public void setSelectedObjects(Object[] aSelections) {
      // The same selection array goes to every child, and each child matches it against its own
      // objects.
      int count = getChildCount();

      for (int i = 0; i < count; i++) {
         TreeNode node = getChildAt(i);

         if (node instanceof ResourceNode) {
            ((ResourceNode) node).setSelectedObjects(aSelections);
         }
      }
   }

   @Override
   public Object[] getSelectedObjects() {
      int count = getChildCount();
      Vector v = new Vector();

      for (int i = 0; i < count; i++) {
         TreeNode node = getChildAt(i);

         // Only selected children are asked, and null results are skipped; the result is an empty
         // array, not null, when nothing is selected.
         if (node instanceof ResourceNode
         && ((ResourceNode) node).isSelected()) {
            Object[] objs = ((ResourceNode) node).getSelectedObjects();

            if (objs != null) {
               for (int j = 0; j < objs.length; j++) {
                  v.addElement(objs[j]);
               }
            }
         }
      }
      return v.toArray();
   }

   @Override
   public TreePath[] getSelectedPaths() {
      Vector paths = new Vector();

      // Returns null when no child is selected; otherwise returns the children's paths in child
      // order, which can be an empty array if the children report none.
      if (isSelected()) {
         for (Enumeration e = children(); e.hasMoreElements();) {
            Object obj = e.nextElement();

            if (obj instanceof ResourceNode) {
               TreePath[] tp = ((ResourceNode) obj).getSelectedPaths();

               if (tp != null) {
                  for (int i = 0; i < tp.length; i++) {
                     paths.addElement(tp[i]);
                  }
               }
            }
         }
         TreePath[] results = new TreePath[paths.size()];

         for (int i = 0; i < results.length; i++) {
            results[i] = (TreePath) paths.elementAt(i);
         }
         return results;
      }
      return null;
   }

   @Override
   public String getTooltip() {
      return LanguageManager.getInstance().translate(IconProvider.getInstance().formatTypeName(element.getType()));
   }

   /**
    * Returns the name of the diagram/element group
    */
   public String getName() {
      return element.getType();
   }

   /**
    * Finds the index to insert the new child at when given its label name
    */
   protected int findInsertIndex(String aName) {
      // Defaults to appending, and a null or empty name goes at the end. Otherwise the first
      // Diagram2 child whose label is null, empty or sorts after aName under the collator gives
      // the index. Example: labels A and C with name B give index 1.
      int result = getChildCount();

      if (aName == null)
         return result;
      if (aName.length() == 0)
         return result;
      Collator coll = ElementLabels.getCollator();

      for (int i = 0; i < result; i++) {
         TreeNode node = getChildAt(i);

         if (node instanceof ResourceNode) {
            Object obj = ((ResourceNode) node).getUserObject();

            if (obj instanceof Diagram2) {
               String name = ((Diagram2) obj).getLabel();

               if (name == null)
                  return i;
               if (name.length() == 0
               || ElementLabels.compareStrings(coll, aName, name) < 0) {
                  return i;
               }
            }
         }
      }
      return result;
   }

   /**
    * Calls populateDiagram on each ModelElementNode2 child
    */
   protected void refreshLabels() {
      ResourceNode node;

      for (Enumeration e = children(); e.hasMoreElements();) {
         node = (ResourceNode) e.nextElement();
         if (node instanceof ModelElementNode2) {
            ((ModelElementNode2) node).populateDiagram();
         }
      }
   }

   /**
    * Removes any diagrams that are tagged as deleted
    */
   protected void removeDeleted() {
      // Every child is cast to ResourceNode and its user object to Diagram2, so all children must
      // hold diagrams. A non-null deletion mark flags a child, and removal waits until the
      // enumeration is done.
      Enumeration e = children();
      ResourceNode rn = null;
      ArrayList flagged = new ArrayList();

      while (e.hasMoreElements()) {
         rn = (ResourceNode) e.nextElement();
         if (((Diagram2) rn.getUserObject()).getDeletionMark() != null) {
            flagged.add(rn);
         }
      }
      if (!flagged.isEmpty()) {
         int size = flagged.size();

         for (int i = 0; i < size; i++) {
            remove((ResourceNode) flagged.get(i));
         }
      }

      // If empty, remove the group node
      pruneIfEmpty();
   }

   /**
    * Passes this node's visibility to all of its children and updates the label.
    */
   @Override
   public void notifyChanged() {
      Object node;

      for (Enumeration e = children(); e.hasMoreElements();) {
         node = e.nextElement();
         if (node instanceof ResourceNode) {
            ((ResourceNode) node).setVisible(isVisible());
         }
      }
      updateLabel();
   }

   /**
    * Applies filter on the children by iterating through each child and applying the call
    */
   public void applyFilter(NodeFilter2 aFilter) {
      Object node;

      for (Enumeration e = children(); e.hasMoreElements();) {
         node = e.nextElement();
         // Only ModelElementNode2 children receive the filter; other children and the group itself
         // are left as they are.
         if (node instanceof ModelElementNode2) {
            ((ModelElementNode2) node).setFilter(aFilter);
         }
      }
   }

   /**
    * Removes a single diagram node that is no longer associated
    * with a diagram in the model.
    */
   public void removeMissing() {
      // Removes at most one child, the first whose diagram id is no longer found in the group's
      // Diagram3. It then stops, so the index shift caused by remove(i) does not matter.
      int count = getChildCount();

      for (int i = 0; i < count; i++) {
         TreeNode node = getChildAt(i);

         if (node instanceof DefaultMutableTreeNode) {
            // Every DefaultMutableTreeNode child is taken to hold a Diagram2.
            Diagram2 diag = (Diagram2) ((DefaultMutableTreeNode) node).getUserObject();

            if (element.findItem(diag.getId()) == null) {
               remove(i);
               break;
            }
         }
      }
      pruneIfEmpty();
   }
}
// end of class ElementGroupNode
