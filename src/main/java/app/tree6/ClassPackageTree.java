/*
 * A Swing tree that shows model elements grouped under their top-level packages, using a
 * ClassPackageTreeModel installed by setData. Until setData runs, the selection methods do nothing
 * or return null. Right-button releases reach showPopup through TreeMouseAdapter, and expansions
 * mark ModelElementNodes through TreeExpandListener2. Tooltips come from the ResourceNode under
 * the pointer. findPath and toPathIds turn tree paths into arrays of element ids and back, so a
 * path can be saved and found again.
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

import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.galriza.BaseTreeView;
import app.ui.menu2.PopupMenuFactory3;
import app.util.Logger;

public class ClassPackageTree extends BaseTreeView implements ReverseViewSettings {
	public static final String TREE_ID     = "ClassPackageViewTree";
	private ClassPackageTreeModel model;
	private boolean		  interactive = true;
	/**
	 * One listener instance is kept so that setPopupEnabled can remove and re-add the same object.
	 */
	private MouseListener mouseListener = new TreeMouseAdapter(this);

	public ClassPackageTree() {
		super();
		addMouseListener(mouseListener);
		addTreeWillExpandListener(new TreeExpandListener2(this));
		// Any non-null text registers the tree with the Swing tooltip manager, which is what makes
		// getToolTipText(MouseEvent) be asked for per-node text.
		this.setToolTipText("u");
	}

	public void setData(ModelElement3[] elems, boolean lazy) {
		// Each call builds a new model and root, so selection held by the previous root is no
		// longer reachable through this view.
		model	= new ClassPackageTreeModel(elems, lazy);
		setModel(model);
		setCellRenderer(new ResourceTreeCellRenderer());
		setCellEditor(new ResourceTreeCellRenderer());
		this.setEditable(true);
	}

	void showPopup(Point point) {
		TreePath path = getPathForLocation(point.x, point.y);

		// A click on empty space gives a null path, which clears the selection before the general
		// menu is shown.
		setSelectionPath(path);
		if (path != null) {
			Object obj = path.getLastPathComponent();

			if (obj instanceof ResourceNode) {
				ResourceNode current = (ResourceNode) obj;
				Object anode = current.getUserObject();
				// The factory may return null when it has no menu for the node's object, and then
				// nothing is shown.
				JPopupMenu menu = PopupMenuFactory3.getInstance().createPopupMenu(this, anode);
				if (menu != null) {
					menu.show(this, point.x, point.y);
				}
			}
		}
		else {
			// Passing null asks the factory for the menu used when no node is under the pointer.
			JPopupMenu menu = PopupMenuFactory3.getInstance().createPopupMenu(this, null);
			if (menu != null) {
				menu.show(this, point.x, point.y);
			}
		}
	}

	public void selectMatching(Object[] objtSet) {
		if (model != null) {
			model.selectMatching(objtSet);
		}
	}

	public Object[] getSelectedObjects() {
		if (model != null) {
			return model.getSelectedObjects();
		}
		return null;
	}

	public TreePath[] getSelectedPaths() {
		if (model != null) {
			return model.getSelectedPaths();
		}
		return null;
	}

	public String getToolTipText(MouseEvent ev) {
		TreePath path = getPathForLocation(ev.getX(), ev.getY());
		String tip = null;
		if (path != null) {
			Object object = path.getLastPathComponent();
			if (object instanceof ResourceNode) {
				tip = ((ResourceNode) object).getTooltip();
			}
		}
		return tip;
	}

	public void setPopupEnabled(boolean flag) {
		if(popupEnabled != flag) {
			popupEnabled = flag;
			// remove listener
			if (popupEnabled) {
				// Removing first means re-enabling cannot register the listener a second time.
				removeMouseListener(mouseListener);
				addMouseListener(mouseListener);
			}
			else {
				removeMouseListener(mouseListener);
			}
		}
	}

	public void reset() { }
	protected void onDetach() { }
	public void onSelectionChanged() { }
	public void onActivate() { }
	public void onCollapse() { }
	public void onTreeModelChanged(TreeModelEvent event) { }

	public void onAttach() { }




	public void setVisibleFlag(boolean flag) {
		interactive = flag;
		// updateUI re-installs the look-and-feel delegate, so the tree is laid out and painted
		// again after the flag changes.
		this.updateUI();
	}

	public boolean isVisibleFlag() {
		return interactive;
	}

	public void refreshUI() {
		this.updateUI();
	}

	public TreePath findPath(String[] pathIds) {
		ArrayList pathSet	= new ArrayList();
		// Index 0 of pathIds stands for the root and is not compared; matching starts with the
		// root's children.
		ResourceNode	current		= (ResourceNode) getModel().getRoot();
		pathSet.add(current);
		for (int i=1; i < pathIds.length; ++i) {
			boolean moved = false;
			for (Enumeration e = current.children(); e.hasMoreElements();) {
				current = (ResourceNode) e.nextElement();
				// Only children holding a ModelElement3 can match, and the first child whose id
				// equals the segment becomes the next step.
				if (current.getUserObject() instanceof ModelElement3 && pathIds[i].equals(((ModelElement3)current.getUserObject()).getId())) {
					pathSet.add(current);
					moved = true;
					break;
				}
			}
			// An unmatched segment ends the walk, so the result is the longest matching prefix:
			// for ids {TREE_ID, "p", "q"} with no "q" under p, the path is [root, node p].
			if (!moved) {
				break;
			}
		}
		return new TreePath(pathSet.toArray());
	}

	public String[] toPathIds(TreePath path) {
		// Builds the array that findPath reads back: element nodes give their id, and a node whose
		// object is a ModelRepository2 or a ModelElement3[] gives TREE_ID.
		Object[] pathSet  = path.getPath();
		String[] pathIds = new String[pathSet.length];
		for (int i=0; i < pathSet.length; ++i) {
			Object userObject = ((ResourceNode) pathSet[i]).getUserObject();
			if (userObject instanceof ModelElement3) {
				pathIds[i] = ((ModelElement3)userObject).getId();
			} else if (userObject instanceof ModelRepository2) {
				pathIds[i] = TREE_ID;
			} else if (userObject instanceof ModelElement3[]) {
				pathIds[i] = TREE_ID;
			} else {
				// Other node kinds are logged and fall back to their object's toString, which
				// findPath cannot match because it compares only element ids.
				Logger.warn("Class Browser View Tree : Unsupported tree node "
						 + (userObject != null ? userObject.getClass().toString() : "null"));
				pathIds[i] = userObject.toString();
			}
		}
		return pathIds;
	}

	public Project2 getEditContext() {
		return null;
	}

	public boolean canEdit(Object node, String fileName) {
		return true;
	}
}
