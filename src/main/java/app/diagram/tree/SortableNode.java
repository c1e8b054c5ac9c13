/*
 * Base tree node for a DiagramElement whose children are built from the element's elements and
 * whose order can be changed through sort ids. setElement binds the model and fills children
 * through NodeFactory, keeping only elements that acceptsElement allows. applyFilter later removes
 * children no longer accepted, adds newly accepted ones and passes the filter down. release and
 * refresh swap this node's id with the next or previous sibling's in the parent's sort-id array,
 * with the parent's sort key node set to this node while the ids change.
 */
package app.diagram.tree;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import app.evneren.NodeCapabilities;
import app.model.NameUtil;
import app.galriza.DiagramSettings;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.Logger;

abstract public class SortableNode extends ModelTreeNode implements SortableNode2, NodeCapabilities {

	private DiagramElement model;

	public SortableNode(DiagramSettings options) {
		super(options);
	}

	public DiagramElement getModel() {
		return model;
	}

	public DiagramElement getDiagramElement() {
		return model;
	}

	public boolean containsElement(DiagramElement node) {
		return containsModel(node);
	}

	public ModelTreeNode addElementChild(DiagramElement element) {
		return addModelNode(element);
	}

	protected final void refreshParent() {
		TreeNode parent = getParent();
		// Only a ModelTreeNode parent is asked to reposition this node.
		if (parent instanceof ModelTreeNode) {
			((ModelTreeNode) parent).reorderChild(this);
		}
	}
	
	protected final boolean applyProperty(String property) {
		// Only the customized sort-id property triggers a re-sort; true tells the caller the
		// property was handled.
		if ("customizedSortDiagramElementIds".equals(property)) {
			sortChildren();
			return true;
		}
		return false;
	}
	
	protected void release2() {
	}
	
	public void setElement(Object element) {
		if (element instanceof DiagramElement) {
			model = (DiagramElement) element;
			setUserObject(element);	
			if (hasChildList()) {
				populateChildren();
			}
		}
	}
	
	private void populateChildren() {
		// An exception while iterating is logged and stops population, keeping the children added
		// up to that point.
		try {
			Iterator e = model.elements();
			while (e.hasNext()) {
				Object node = e.next();
				if (acceptsElement(node)) {
					ModelTreeNode tnode = NodeFactory.getInstance().createNode(node, options);
					if (tnode != null) {
						add(tnode);
					}
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}
	
	protected void applyFilter() {
		if (!hasChildList()) {
			return;
		}
		// 删除无法存取的元素
		Vector todel = new Vector();
		for (Enumeration e=children(); e.hasMoreElements(); ) {
			Object child = e.nextElement();
			if (child instanceof ModelTreeNode) {
				if (!acceptsElement(((ModelTreeNode) child).getUserObject())) {
					todel.addElement(child);
				} 
			}
		}
		for (int i=0; i<todel.size(); i++) {
			ModelTreeNode child = (ModelTreeNode) todel.elementAt(i);
			remove(child);
			// When a removed child is a DiagramElementNode, the card nodes for its element's links
			// are removed as well.
			if (child instanceof DiagramElementNode) {
				CardNode[] cards = findLinkNodes(((DiagramElementNode) child).getElement());
				for (int j=0; j<cards.length; j++) {
					remove(cards[j]);
				}
			}
		}
		// 增加可存取的元素
		Iterator e = model.elements();
		if (e == null) {
			return;
		}
		NodeFactory.getInstance();
		while (e.hasNext()) {
			DiagramElement node = (DiagramElement) e.next();
			if (acceptsElement(node)) {
				// Prevents a second node for an element that already has one.
				if (!containsModel(node)) {
					addModelNode(node);
				}
			}
		}
		// 执行过滤标准
		int lenx = getChildCount();
		for (int i=0; i<lenx; i++) {
			TreeNode node = getChildAt(i);
			if (node instanceof ModelTreeNode) {
				((ModelTreeNode) node).setFilter(getFilter());
			}
		}
	}

	public boolean containsModel(DiagramElement node) {
		boolean result = false;
		for (Enumeration e=children(); e.hasMoreElements(); ) {
			Object obj = e.nextElement();
			if (!(obj instanceof ModelTreeNode)) {
				continue;
			}
			Object model = ((ModelTreeNode) obj).getUserObject();
			if (model != null) {
				if (model.equals(node)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * For a DiagramNode, each related element is added through a recursive call as another child
	 * of this node, not of the new node, and passes acceptsElement again. Returns the node for the
	 * given element, or null if it was rejected or could not be built.
	 */
	protected ModelTreeNode addModelNode(DiagramElement element) {
		ModelTreeNode result = null;
		if (acceptsElement(element)) {
			result = NodeFactory.getInstance().createNode(element, options);
			if (result != null) {
				add(result);
				// 添加关联模型
				if (element instanceof DiagramNode) {
					Iterator e = ((DiagramNode) element).nodeElements();
					while (e.hasNext()) {
						Object obj = e.next();
						if (obj instanceof DiagramElement) {
							addModelNode((DiagramElement) obj);
						}
					}
				}
			}
		}
		return result;
	}
	
	public void setSortIds(String[] ids) {
		NameUtil.setSortIds(model, ids);
	}
	
	public String[] getSortIds() {
		return model.getSortIds();
	}
	
	final protected String getId3() {
		return model.getId();
	}
	
	/**
	 * True only in mode 0 under a SortableNode2 parent that is not an ElementNode, and only when
	 * this node is not the last child, so a swap with the next sibling exists. Example: with 3
	 * children, index 2 gives false.
	 */
	public boolean isEditable() {
		boolean result = false;
		if (options.getMode() == 0) {
			TreeNode parent = getParent();
			if (parent instanceof SortableNode2 && !(parent instanceof ElementNode)) {
				ModelTreeNode _parent = (ModelTreeNode) parent;
				if (_parent.hasChildList()) {
					result = _parent.getIndex(this) < _parent.getChildCount() - 1;
				}
			}
		}
		return result;
	}

    /**
     * Same rule as isEditable but for the first child, matching the swap with the previous sibling
     * in refresh.
     */
    public boolean isDraggable() {
        boolean result = false;
        if (options.getMode() == 0) {
            TreeNode parent = getParent();
            if (parent instanceof SortableNode2 && !(parent instanceof ElementNode)) {
                ModelTreeNode _parent = (ModelTreeNode) parent;
                if (_parent.hasChildList()) {
                    result = _parent.getIndex(this) > 0;
                }
            }
        }
        return result;
    }

	public void release() {
		swapWithSibling(1);
	}

	public void refresh() {
		swapWithSibling(-1);
	}
	
	/**
	 * Swaps ids only when the sibling is a SortableNode and both ids are in the parent's list.
	 * Example: ids [x,y,z], this node y, idx 1: sibling z gives [x,z,y]. The finally block
	 * restores the earlier sort key node even if a step throws.
	 */
	private void swapWithSibling(int idx) {
		TreeNode parent = getParent();
		if (parent instanceof SortableNode2) {
			ModelTreeNode _parent = (ModelTreeNode) parent;
			SortableNode node = _parent.getSortKeyNode();
			try {
				_parent.setSortKeyNode(this);
				TreeNode sibling = _parent.getChildAt(_parent.getIndex(this) + idx);
				String id1 = getId3();
				String id2 = null;
				if (sibling instanceof SortableNode) {
					id2 = ((SortableNode) sibling).getId3();
				}
				if (id2 != null) {
					String[] ids = ((SortableNode2) _parent).getSortIds();
					if (ids != null) {
						List keys = new ArrayList();
						for (String id : ids) {
							keys.add(id);
						}
						int idx1 = keys.indexOf(id1);
						int idx2 = keys.indexOf(id2);
						if (idx1 >= 0 && idx2 >= 0) {
							keys.set(idx1, id2);
							keys.set(idx2, id1);
							String[] _ids = (String[]) keys.toArray(new String[keys.size()]);
							((SortableNode2) _parent).setSortIds(_ids);
						}
					}
				}
			} finally {
				_parent.setSortKeyNode(node);
			}
		}
	}
}
