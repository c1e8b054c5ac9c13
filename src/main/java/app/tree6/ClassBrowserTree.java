/*
 * Tree view that browses a Project2 through a FilterRootNode model, with resource-node renderers,
 * an element filter, per-node tooltips and a context popup menu. setBrowsedModel must run first,
 * because it builds the model that the selection and filter methods read; the filter getter and
 * setter must not be called before it. findPathByKeys and keysForPath convert between tree paths
 * and string keys. Model elements give their ids and the repository root gives rootId, so a saved
 * path can be found again. The lifecycle hooks do nothing except onRefresh, which redraws the
 * tree.
 */
package app.tree6;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

import app.galriza.BaseTreeView;
import app.diagram.types.ElementFilter;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.ui.menu2.PopupMenuFactory3;
import app.util.Logger;

public class ClassBrowserTree extends BaseTreeView implements ReverseViewSettings
{
   /**
    * Key written for the repository root node by keysForPath.
    */
   public static final String rootId = "ClassBrowserViewTree";



   private Project2 model;
   private FilterRootNode treeModel;
   /**
    * Set by setVisibleFlag and returned by isVisibleFlag; setting it also redraws the tree.
    */
   private boolean browseEnabled = true;

   private MouseListener popupListener = new PopupListener(this);
   /** The popup listener is added at construction. */
   private boolean mouseEnabled = true;

   public ClassBrowserTree()
   {
      super();
      // Any non-null tooltip text registers the tree with Swing's ToolTipManager, which then asks
      // getToolTipText(MouseEvent) for each hover; that override supplies the text actually shown.
      setToolTipText("d");
      addMouseListener(popupListener);
   }

   @Override
   public void setMouseListenerEnabled(boolean enabled)
   {
      // Acts only on a change of state. Removing the listener before adding it keeps it from being
      // registered twice.
      if (mouseEnabled != enabled)
      {
         mouseEnabled = enabled;

         if (mouseEnabled)
         {
            removeMouseListener(popupListener);
            addMouseListener(popupListener);
         }
         else
         {
            removeMouseListener(popupListener);
         }
      }
   }

   public void setBrowsedModel(Project2 newModel)
   {
      model = newModel;
      // Each call builds a fresh model that replaces the old one together with its selection and
      // filter. The same renderer class also serves as the cell editor, and editing is switched
      // on.
      treeModel = new FilterRootNode();
      treeModel.loadModel(newModel);
      setModel(treeModel);
      setCellRenderer(new ResourceTreeCellRenderer());
      setCellEditor(new ResourceTreeCellRenderer());
      setEditable(true);
   }

   public void setSelectedObjects(Object[] selectedObjects)
   {
      if (treeModel != null)
         treeModel.setSelectedObjects(selectedObjects);
   }

   public Object[] getSelectedObjects()
   {
      // Returns null, not an empty array, before any model is set; getSelectedPaths behaves the
      // same way.
      if (treeModel != null)
         return treeModel.getSelectedObjects();
      return null;
   }

   public void setSelectedItem(ElementFilter filter)
   {
      treeModel.setFilter(filter);
   }
   public ElementFilter getSelectedItem()
   {
      return treeModel.getFilter();
   }

   public TreePath[] getSelectedPaths()
   {
      if (treeModel != null)
         return treeModel.getSelectedPaths();
      return null;
   }

   void showPopupMenu(Point p)
   {
      // Selects the node under the point first, so the menu acts on that node. A click off every
      // node clears the selection and asks the factory for a menu for null.
      TreePath selPath = getPathForLocation(p.x, p.y);
      setSelectionPath(selPath);

      if (selPath != null)
      {
         Object selResource = selPath.getLastPathComponent();

         // Nodes that are not a ResourceNode get no menu. The factory may return null, and then
         // nothing is shown.
         if (selResource instanceof ResourceNode)
         {
            selResource = ((ResourceNode) selResource).getUserObject();

            JPopupMenu popupMenu = PopupMenuFactory3.getInstance().createPopupMenu(this, selResource);

            if (popupMenu != null)
               popupMenu.show(this, p.x, p.y);
         }
      }
      else
      {
         JPopupMenu popupMenu = PopupMenuFactory3.getInstance().createPopupMenu(this, null);

         if (popupMenu != null)
            popupMenu.show(this, p.x, p.y);
      }
   }

   @Override
   public String getToolTipText(MouseEvent e)
   {
      // Uses the node under the pointer, not the selection. It returns null, which means no
      // tooltip, when the pointer is off every node or over another node type.
      TreePath selPath = getPathForLocation(e.getX(), e.getY());
      String toolTipText = null;

      if (selPath != null)
      {
         Object selResource = selPath.getLastPathComponent();

         if (selResource instanceof ResourceNode)
         {
              toolTipText = ((ResourceNode) selResource).getTooltip();
         }
      }

      return toolTipText;
   }

   public void setVisibleFlag(boolean bewviewBrowserVis)
   {
      browseEnabled = bewviewBrowserVis;
      updateUI();
   }

   public boolean isVisibleFlag()
   {
      return browseEnabled;
   }

   @Override
   protected void onDetach()
   {
   }

   @Override
   public void onAttach()
   {
   }

   @Override
   public void onShow()
   {
   }

   @Override
   public void onHide()
   {

   }

   @Override
   public void onReset()
   {

   }

   @Override
   public void onClose()
   {

   }

   @Override
   public void onTreeChanged(TreeModelEvent e)
   {
   }

   @Override
   public void onRefresh()
   {
      updateUI();
   }

   @Override
   public TreePath findPathByKeys(String[] pathComponentNames)
   {
      List expandedNodes = new ArrayList();

      // Walks down from the root, matching each key against the ids of the model-element children.
      // At the first key with no match it stops and returns the path matched so far. For example,
      // keys {rootId, A, B}, where A exists and B does not, yield root/A.
      ResourceNode curNode = (ResourceNode)getModel().getRoot();

      // The path starts at the root node
      expandedNodes.add(curNode);

      // Skip the first node, it is a Class Browser
      for (int i = 1; i < pathComponentNames.length; i++)
      {
         boolean componentFound = false;

         // Children whose user object is not a ModelElement3 are passed over, and the first child
         // with an equal id wins.
         for (Enumeration childrenEnum = curNode.children(); childrenEnum.hasMoreElements();)
         {
            ResourceNode childNode = (ResourceNode)childrenEnum.nextElement();

            if (childNode.getUserObject() instanceof ModelElement3)
            {
               ModelElement3 childElement = (ModelElement3)childNode.getUserObject();

               if (pathComponentNames[i].equals(childElement.getId()))
               {
                  expandedNodes.add(childNode);
                  curNode = childNode;
                  componentFound = true;
                  break;
               }
            }
         }

         if (!componentFound)
            break;
      }

      TreePath resultPath = new TreePath(expandedNodes.toArray());

      return resultPath;
   }


   @Override
   public String[] keysForPath(TreePath selPath)
   {
      // Produces one key per path element, root first, so findPathByKeys can follow the result
      // back. Any other node type is logged and keyed by its toString.
      Object[] path = selPath.getPath();
      String[] keys = new String[path.length];
      for (int i = 0; i < path.length; i++)
      {
         ResourceNode node = (ResourceNode)path[i];
         Object resource = node.getUserObject();

         if (resource instanceof ModelElement3)
            keys[i] = ((ModelElement3)resource).getId();
         else if (resource instanceof ModelRepository2)
            keys[i] = rootId;
         else
         {
            Logger.error("Class Browser Tree : Unsupported tree node " + (resource != null ? resource.getClass().toString() : "null"));
            keys[i] = resource.toString();
         }
      }

      return keys;
   }

   @Override
   public Project2 getDiagram()
   {
      // The project given to setBrowsedModel, or null before that.
      return model;
   }

   @Override
   public boolean accepts(Object diagram, String key)
   {
      // Accepts every diagram and key.
      return true;
   }
}
