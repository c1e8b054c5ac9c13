package app.tree6;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.altalix.IconLoader;

/**
 * Tree node to represent a folder with several children.
 * 
 * <p>Title: FolderNode2.java</p>
 *
 */
public class FolderNode2 extends ResourceNode {
	
	/** name of the represented folder instance */
	private String folderName;
	
	/** icon for an open folder node */
	private ImageIcon openIcon = IconLoader.loadIcon("icons/toolbar/OpenFolder.png");
	/** icon for a closed folder node */
	private ImageIcon closedIcon = IconLoader.loadIcon("icons/toolbar/CloseFolder.png");
	
	/**
	 * Remove any node from the tree that is not in the supplied array.
	 * 
	 * @param names array of allowed keys
	 */
	protected void removeUnlisted(String[] names) {
		// Matches are collected first and removed afterwards, so children() is not enumerated
		// while it is being modified.
		ArrayList result = new ArrayList();
		
		for (Enumeration e = children(); e.hasMoreElements(); ) {
			// Assumes every child is a ResourceNode; any other child type fails this cast.
			ResourceNode node = (ResourceNode)e.nextElement();
			Object o = node.getUserObject();
			
			// Children that are not Diagram3 are always kept, whatever names holds.
			if (o instanceof Diagram3) {
				Diagram3 element = (Diagram3)o;
				// remove any node that is not in the supplied array
				if (!containsString(names, element.getKey())) {
					result.add(node);
				}
			}
		}
		int n = result.size();
		for (int i = 0; i < n; i++) {
			// Removing by reference means duplicate entries in the list cannot shift indexes.
			remove((MutableTreeNode)result.get(i));
		}
		return;
	}
	
	/**
	 * Remove a node from the collection identified by the supplied name.
	 * 
	 * @param name node name
	 * @return true if the node was found and removed
	 */
	protected boolean removeByName(String name) {
		boolean result = false;
		
		for(Enumeration e = children(); e.hasMoreElements(); ) {
			ResourceNode node = (ResourceNode)e.nextElement();
			Object o = node.getUserObject();
			
			if (o instanceof Diagram3) {
				Diagram3 element = (Diagram3)o;
				if (element.getKey().equals(name)) {
					// Removing inside the loop is acceptable only because the break ends the
					// enumeration immediately.
					remove(node);
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Ask each group node to remove its deleted elements.
	 */
	protected void updateChildren() {
		for (Enumeration e = children(); e.hasMoreElements(); ) {
			// Every child must be an ElementGroupNode or the cast fails.
			ElementGroupNode node = (ElementGroupNode)e.nextElement();
			node.removeDeleted();
		}
		return;
	}

	/**
	 * Return the matching node if it exists.
	 * 
	 * @param name the name of the node to find
	 * @return the matching node or null if none found
	 */
	protected TreeNode findChildByName(String name) {
		TreeNode node = null;
		
		for (Enumeration e = children(); e.hasMoreElements(); ) {
			ResourceNode n = (ResourceNode)e.nextElement();
			Object o = n.getUserObject();
			
			if (o instanceof Diagram3) {
				Diagram3 element = (Diagram3)o;
				if (element.getKey().equals(name)) {
					node = n;
					break;
				}
			}
		}
		return node;
	}
	
	/**
	 * Remove all empty nodes.
	 */
	public void removeEmptyChildren() {
		// Collected first for the same reason as in removeUnlisted: no removal during enumeration.
		ArrayList remove = new ArrayList();
		
		for (Enumeration e = children(); e.hasMoreElements(); ) {
			ResourceNode node = (ResourceNode)e.nextElement();
			if (node.getChildCount() == 0) {
				remove.add(node);
			}
		}
		for (Iterator it = remove.iterator(); it.hasNext(); ) {
			ResourceNode node = (ResourceNode)it.next();
			remove(node);
		}
	}
	
	/**
	 * Prune the child group nodes with the supplied diagrams and elements, and
	 * remove this node from its parent if it ends up empty.
	 * 
	 * @param diagrams the diagrams passed to each group node
	 * @param elements the model elements passed to each group node
	 */
	public void pruneChildren(Diagram2[] diagrams, ModelElement3[] elements) {
		int n = getChildCount();
		
		// Children are copied into an array first because removeElements may detach group nodes
		// while they are visited.
		TreeNode[] nodes = new TreeNode[n];
		for (int i = 0; i < n; i++) {
			nodes[i] = getChildAt(i);
		}
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] instanceof ElementGroupNode) {
				((ElementGroupNode)nodes[i]).removeElements(diagrams, elements);

			}
		}
		
		// Detaching from the parent lets empty folders disappear in cascade; a parent that is not
		// a ResourceNode keeps this node.
		if (getChildCount() == 0) {
			TreeNode node = getParent();
			if (node instanceof ResourceNode) {
				((ResourceNode)node).remove(this);
			}
		}
		return;
	}
	
	/**
	 * Return the info for the selected node.
	 * 
	 * @return the tree path of the selected nodes
	 */
	@Override
	public TreePath[] getSelectedPaths() {
		ArrayList list = new ArrayList();
		
		// An unselected folder returns null rather than an empty array, and callers skip null.
		if (isSelected()) {
			for (Enumeration e = children(); e.hasMoreElements(); ) {
				Object n = e.nextElement();
				if (n instanceof ResourceNode) {
					TreePath[] s = ((ResourceNode)n).getSelectedPaths();
					if (s != null) {
						for (int i = 0; i < s.length; i++) {
							list.add(s[i]);
						}
					}
				}
			}
			
			TreePath[] result = new TreePath[list.size()];
			list.toArray(result);
			return result;
			
		} else {
			return null;
		}
	}
	
	/**
	 * Return the underlying objects for the selected nodes.
	 * 
	 * @return the objects corresponding to the selected nodes
	 */
	@Override
	public Object[] getSelectedObjects() {
		int n = getChildCount();
		ArrayList list = new ArrayList();
		
		for (int i = 0; i < n; i++) {
			TreeNode node = getChildAt(i);
			if (node instanceof ResourceNode) {
				if (((ResourceNode)node).isSelected()) {
					Object[] selected = ((ResourceNode)node).getSelectedObjects();
					if (selected != null) {
						for (int j = 0; j < selected.length; j++) {
							list.add(selected[j]);
						}
					}
				}
			}
		}
		// Always returns an array, empty when nothing is selected, unlike getSelectedPaths.
		return list.toArray();
	}
	
	/**
	 * Return the tooltip for the node.
	 * 
	 * @return the node tooltip
	 */
	@Override
	public String getTooltip() {
		return caption;
	}
	
	/**
	 * Returns true if the node can be selected (checked).
	 * 
	 * @return true if selectable
	 */
	@Override
	public boolean isCheckable() {
		return true;
	}
	
	/**
	 * Returns the icon for the target node.
	 * 
	 * @return the tree node icon
	 */
	@Override
	public ImageIcon getIcon2(boolean expanded) {
		if (expanded) {
			return openIcon;
		} else {
			return closedIcon;
		}
	}
	
	/**
	 * Returns a value indicating if the selection applied to none or some of the children
	 * in the tree. The method returns false if some of the nodes are selected but not all.
	 * 
	 * @return true if selected
	 */
	@Override
	public boolean isPartial() {
		// The result starts true, so a folder with no ResourceNode children counts as partial.
		// With two children where only one is selected and partial, the result is false.
		boolean result = true;
		int n = getChildCount();
		
		for (int i = 0; i < n; i++) {
			TreeNode node = getChildAt(i);
			if (node instanceof ResourceNode) {
				result &= ((ResourceNode)node).isSelected() && ((ResourceNode)node).isPartial();
			}
		}
		return result;
	}
	
	/**
	 * Indicate if the node is selected.
	 * 
	 * @return true if the node is selected
	 */
	@Override
	public boolean isSelected() {
		boolean result = false;
		int n = getChildCount();
		
		for (int i = 0; i < n; i++) {
			TreeNode node = getChildAt(i);
			if (node instanceof ResourceNode) {
				// The folder counts as selected as soon as any single child is selected.
				result |= ((ResourceNode)node).isSelected();
			}
		}
		return result;
	}
	
	/**
	 * Set the node to the specified selection state.
	 * 
	 * @param selected true if the node is selected
	 */
	@Override
	public void setSelected(boolean selected) {
		// Folder selection is derived from the children, so a direct set is ignored; use
		// setChecked to propagate.
		return;
	}
	
	/**
	 * Set the checked state of all child nodes.
	 * 
	 * @param selected true if selected
	 */
	@Override
	public void setChecked(boolean selected) {
		int n = getChildCount();
		
		for (int i = 0; i < n; i++) {
			TreeNode node = getChildAt(i);
			if (node instanceof ResourceNode) {
				((ResourceNode)node).setChecked(selected);
			}
		}
		return;
	}
	
	/**
	 * Apply the supplied object to the set of tree selected items. The supplied
	 * instance should only contain elements that will be contained by the node.
	 * 
	 * @param selected the aray of underlying objects related to the node
	 */
	@Override
	public void setSelectedObjects(Object[] selected) {
		int n = getChildCount();
		
		for (int i = 0; i < n; i++) {
			TreeNode node = getChildAt(i);
			if (node instanceof ResourceNode) {
				((ResourceNode)node).setSelectedObjects(selected);
			}
		}
		return;
	}
	
	/**
	 * Set the folder name represented by the node and its translated caption.
	 */
	@Override
	public void setResource(Object userObject) {
		if (userObject instanceof String) {
			folderName = (String)userObject;
			// The raw folder name stays as the user object, and only the caption is translated.
			caption = LanguageManager.getInstance().translate(folderName);
			super.setUserObject(folderName);
		}
		return;
	}
	
	/**
	 * Return true if the supplied array of strings contains the supplied string.
	 * 
	 * @param array the array of strings
	 * @param name string to test for in the array
	 * @return true if the string was found in the array
	 */
	private boolean containsString(String[] array, String name) {
		boolean result = false;
		
		for (int i = 0; i < array.length; i++) {
			// A null entry in the array throws; a null name simply never matches.
			if (array[i].equals(name)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Apply any notification changes to the node.
	 */
	@Override
	public void notifyChanged() {
		for (Enumeration e = children(); e.hasMoreElements(); ) {
			Object o = e.nextElement();
			if (o instanceof ResourceNode) {
				((ResourceNode)o).setVisible(isVisible());
			}
		}
		return;
	}
	
	/**
	 * Notify any child nodes containing diagrams that a filter instance has been applied.
	 * 
	 * @param filter the filter to apply
	 */
	public void applyFilter(NodeFilter2 filter) {
		for (Enumeration e = children(); e.hasMoreElements(); ) {
			Object o = e.nextElement();
			if (o instanceof ElementGroupNode) {
				((ElementGroupNode)o).applyFilter(filter);
			}
		}
		return;
	}
	
}
