package app.tree6;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.altalix.IconLoader;
import app.diagram.Connector;
import app.model.ModelElement2;

/**
 * A folder node that takes its selection state from its children. It has no selection flag of its
 * own.
 */
public class FolderNode extends ElementNode {
   private ImageIcon openIcon = IconLoader.loadIcon("icons/toolbar/OpenFolder.png");
   private ImageIcon closedIcon = IconLoader.loadIcon("icons/toolbar/CloseFolder.png");

   /**
    * Returns the open or the closed folder icon.
    */
   @Override
   public ImageIcon getIcon2(boolean expanded) {
      return expanded ? openIcon : closedIcon;
   }

   /**
    * Sets the internal object associated with this node.
    */
   @Override
   public void setResource(Object obj) {
      super.setResource(obj);

      // For a Connector, the caption is the connector name. Child nodes are created only for the
      // elements that pass this node's filter, and a null node from the factory is skipped.
      if (obj instanceof Connector) {
         Connector connector = (Connector) obj;
         caption = connector.getName();
         int count = connector.getElementCount();
         ModelElement2 child;

         for (int i = 0; i < count; i++) {
            child = connector.getElement(i);

            if (accepts(child)) {
               ResourceNode node = TreeNodeFactory.getInstance().createNode(child, getFilter());

               if (node != null) {
                  add(node);
               }
            }
         }
      }
   }

   /**
    * Sets the boolean flag indicating whether this node is selected.
    */
   @Override
   public void setSelected(boolean selected) {
   }

   /**
    * Retrieves flag indicating whether this node is selected.
    */
   @Override
   public boolean isSelected() {
      // A folder counts as selected if any ResourceNode child is selected. A folder with no
      // children is never selected.
      boolean selection = false;
      int count = getChildCount();

      for (int i = 0; i < count; i++) {
         TreeNode child = getChildAt(i);

         if (child instanceof ResourceNode) {
            selection |= ((ResourceNode) child).isSelected();
         }
      }

      return selection;
   }

   /**
    * Retrieves the flag indicating whether the selection for this node is
    * partial. It is true only if every child node is selected and partial.
    */
   @Override
   public boolean isPartial() {
      int count = getChildCount();
      // The result starts as true, so a folder with no ResourceNode children counts as partial.
      boolean partial = true;
      TreeNode child;

      for (int i = 0; i < count; i++) {
         child = getChildAt(i);

         if (child instanceof ResourceNode) {
            partial &= ((ResourceNode) child).isSelected() && ((ResourceNode) child).isPartial();
         }
      }

      return partial;
   }

   /**
    * Updates the selection of this node's descendents.
    */
   @Override
   public void setChecked(boolean checked) {
      int count = getChildCount();
      TreeNode child;
      for (int i = 0; i < count; i++) {
         child = getChildAt(i);
         // Both branches call the same overridden method, so each child applies the check
         // recursively in its own way.
         if (child instanceof FolderNode) {
            ((FolderNode) child).setChecked(checked);
         } else if (child instanceof ResourceNode) {
            ((ResourceNode) child).setChecked(checked);
         }
      }
   }

   /**
    * Selects those descendents of this node that match the user object in the
    * given array.
    */
   @Override
   public void setSelectedObjects(Object[] resources) {
      int count = getChildCount();
      TreeNode child;

      for (int i = 0; i < count; i++) {
         child = getChildAt(i);

         if (child instanceof ResourceNode) {
            ((ResourceNode) child).setSelectedObjects(resources);
         }
      }
   }

   /**
    * Retrieves all selected descendents of this node.
    */
   @Override
   public Object[] getSelectedObjects() {
      int count = getChildCount();
      TreeNode child;
      Vector resources = new Vector();

      for (int i = 0; i < count; i++) {
         child = getChildAt(i);

         if (child instanceof ResourceNode) {
            // Only selected children are asked for their objects, which skips the null result that
            // unselected leaves return.
            if (((ResourceNode) child).isSelected()) {
               Object[] items = ((ResourceNode) child).getSelectedObjects();
               if (items != null) {
                  for (int j = 0; j < items.length; j++) {
                     resources.addElement(items[j]);
                  }
               }
            }
         }
      }
      // An empty array is returned when nothing is selected, never null.
      return resources.toArray();
   }

   /**
    * Retrieves array of tree paths comprised of the unique path of each
    * selected descendent of this node. If this node is not selected, then it
    * is assumed that none of its descendents are selected. In this case, the
    * returned array will be null.
    */
   @Override
   public TreePath[] getSelectedPaths() {
      TreePath[] paths = null;
      Vector temp = new Vector();

      // The result is null when nothing below is selected, but an empty array when selected
      // children yield no paths.
      if (isSelected()) {
         Enumeration e = children();
         Object child;
         while (e.hasMoreElements()) {
            child = e.nextElement();

            if (child instanceof SelectableNode) {
               paths = ((SelectableNode) child).getSelectedPaths();

               if (paths != null) {
                  for (int i = 0; i < paths.length; i++) {
                     temp.addElement(paths[i]);
                  }
               }
            }
         }

         paths = new TreePath[temp.size()];

         for (int i = 0; i < paths.length; i++) {
            paths[i] = (TreePath) temp.elementAt(i);
         }

         return paths;
      } else {
         return null;
      }
   }
}
