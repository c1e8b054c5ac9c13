/*
 * A JTree view over Java resources. setRoot builds a ReverseViewTreeModel for a ResourceRoot and
 * installs separate ResourceTreeCellRenderer instances as renderer and editor, so rows can be
 * checked by clicking their checkboxes. Selection queries pass through to the model. The renderer
 * reads the visible flag back to hide or show checkboxes, and a mouse listener opens a context
 * menu from PopupMenuFactory3. pathFromNames and namesFromPath convert between tree paths and
 * resource path names.
 */
package app.tree6;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JPopupMenu;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

import app.galriza.BaseTreeView;
import app.javaresource.Resource;
import app.javaresource.ResourceRoot;
import app.ui.menu2.PopupMenuFactory3;
import app.project.Project2;
import app.util.Logger;

public class ReverseViewTree extends BaseTreeView implements ReverseViewSettings
{

    public static final String VIEW_NAME = "SmartReverseViewTree";

    private ReverseViewTreeModel model;
    private boolean visibleFlag;
    private MouseListener mouseListener;

    public ReverseViewTree()
    {
        super();
        visibleFlag = true;
        // The same listener object is kept so setPopupEnabled can remove it and add it again.
        mouseListener  = new ReverseViewMouseAdapter(this);
        addMouseListener(mouseListener);

        // Setting any tooltip text registers the tree with Swing's tooltip manager; the text shown
        // comes from getToolTipText(MouseEvent).
        setToolTipText("u");
    }

    public void setRoot(ResourceRoot resourceRoot)
    {
        model = new ReverseViewTreeModel();
        model.setResource(resourceRoot);
        setModel(model);
        // Renderer and editor are separate instances, so drawing other rows during an edit does
        // not refill the editor's components.
        setCellRenderer(new ResourceTreeCellRenderer());
        setCellEditor(new ResourceTreeCellRenderer());
        setEditable(true);
    }

    void showPopupMenu(java.awt.Point _pos)
    {
        // Selects the row under the pointer first, or clears the selection when there is none, so
        // menu actions see the clicked node.
        TreePath selPath = getPathForLocation(_pos.x, _pos.y);
        setSelectionPath(selPath);
        if(selPath != null)
        {
            Object node = selPath.getLastPathComponent();
            if(node instanceof ResourceNode)
            {
                Object userObject = ((ResourceNode)node).getUserObject();
                JPopupMenu popup;
                // The menu is built for the node's user object; a null menu means nothing is
                // shown.
                popup = PopupMenuFactory3.getInstance().createPopupMenu(this, userObject);

                if(popup != null)
                {
                popup.show(this, _pos.x, _pos.y);
                }
            }
        } else
        {
            //build popup menu for non - selection

            JPopupMenu popup = PopupMenuFactory3.getInstance().createPopupMenu(this, null);

            if(popup != null)
            {
              popup.show(this, _pos.x, _pos.y);
            }
        }
    }

    public void setSelectedObjects(Object[] objects)
    {
        // Before setRoot there is no model, so setting is ignored and the getters return null.
        if(model != null)
            model.setSelectedObjects(objects);
    }
    public Object[] getSelectedObjects()
    {
        if(model != null)
            return model.getSelectedObjects();
        else
            return null;
    }
    public TreePath[] getSelectedPaths()
    {
        if(model != null)
            return model.getSelectedPaths();
        else
            return null;
    }

    @Override
    public String getToolTipText(MouseEvent event)
    {
        int posX = event.getX();
        int posY = event.getY();
        String text = null;
        TreePath path = getPathForLocation(posX, posY);
        if(path != null)
        {
            Object node = path.getLastPathComponent();
            if(node instanceof ResourceNode)
            {
                    ResourceNode _node = (ResourceNode)node;
                    // Each node supplies its own tooltip; points outside any row show none.
                    text = _node.getTooltip();
            }
        }
        return text;
    }

    public void setVisibleFlag(boolean visible)
    {
        visibleFlag = visible;
        // Redraws every row so the renderer rereads the flag; with false, every node drops to the
        // plain panel and clicks no longer start edits.
        updateUI();
    }
    public boolean isVisibleFlag()
    {
        return visibleFlag;
    }
    @Override
    public void setPopupEnabled(boolean enabled)
    {
        if(popupEnabled != enabled)
        {
            popupEnabled = enabled;
            if(popupEnabled)
            {
                // Removing first keeps the listener from being registered twice.
                removeMouseListener(mouseListener);
                addMouseListener(mouseListener);
            }
            else
                removeMouseListener(mouseListener);
        }
    }

    @Override
    public void onModelChanged()
    {
    }
    @Override
    public void refreshUI()
    {
        updateUI();
    }
    @Override
    public void onSelectionChanged()
    {
    }
    @Override
    public void onExpanded()
    {
    }
    @Override
    public void onCollapsed()
    {
    }
    @Override
    protected void onStructureChanged()
    {
    }
    @Override
    public void onRefresh()
    {
    }

    @Override
    public void treeNodesChanged(TreeModelEvent arg0)
    {
    }

    /**
     * Walks down from the root: names[0] stands for the root and is not compared, and each later
     * name must equal a child's resource path name. At the first name with no match the walk stops
     * and the path found so far is returned, e.g. three names whose second matches nothing give a
     * path holding only the root.
     */
    @Override
    public TreePath pathFromNames(String[] names)
    {
        ArrayList array = new ArrayList();
        ResourceNode root = (ResourceNode)getModel().getRoot();
        array.add(root);
        for(int i=1; i<names.length; i++)
        {
            boolean found = false;
            Enumeration nodes = root.children();
            while(nodes.hasMoreElements())
            {
                ResourceNode child = (ResourceNode) nodes.nextElement();
                if(child.getUserObject() instanceof Resource)
                {
                    Resource res = (Resource)child.getUserObject();
                    if(names[i].equals(res.getPathName()))
                    {
                        array.add(child);
                        root = child;
                        found = true;
                        break;
                    }
                }
            }
            if(found == false)
                break;
        }

        return new TreePath(array.toArray());
    }
    @Override
    public String[] namesFromPath(TreePath path)
    {
        // Inverse of pathFromNames: the root's ResourceRoot becomes VIEW_NAME and each resource
        // becomes its path name, so the names can be stored and mapped back to a path.
        Object[] objects = path.getPath();
        String[] names = new String[objects.length];
        for(int i=0; i<objects.length; i++)
        {
            ResourceNode node = (ResourceNode)objects[i];
            Object object = node.getUserObject();
            if(object instanceof Resource)
            {
                Resource res = (Resource)object;
                names[i] = res.getPathName();
            }
            else if(object instanceof ResourceRoot)
            {
                names[i] = VIEW_NAME;
            }
            else
            {
                Logger.error("Smart Reverse View Tree : Unsupported tree node " + (object != null? object.getClass().toString():"null"));
                names[i] = object.toString();
            }
        }

        return names;
    }
	 @Override
	 public Project2 getDiagramOwner()
    {
        return null;
    }

	@Override
	public boolean canAccept(Object aSource, String aDropDest)
	{
		return true;
	}
}
