package app.tree6;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.support.DiagramSupport;
import app.diagram.Connector;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.project.IconProvider;
import app.diagram.SettingElement;
import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;

/**
 * Tree node class for a Diagram2 resource.
 * 
 * <p>Title: ModelElementNode2.java</p>
 *
 */
public class ModelElementNode2 extends ResourceNode {

	/** model element represented by the tree node */
	private Diagram2 element;
	
	/** set to true if the node is explicitly selected */
	private boolean selected;
	
	/** the active filter, if any */
	private NodeFilter2 filter4 = null;
	
	/** set to true once the diagram has been populated */
	private boolean populated;
	
	
	/**
	 * Set the node resource without expanding it.
	 */
	@Override
	public void setResource(Object userObject) {
		// Children are added lazily, so only setElementAndExpand with true populates them.
		setElementAndExpand(userObject, false);
	}
	
	/**
	 * Set the node resource and optionally expand it.
	 * 
	 * @param userObject the object to attach to the node 
	 * @param expand     will child nodes be added if true
	 */
	public void setElementAndExpand(Object userObject, boolean expand) {
		if (userObject instanceof Diagram2) {
			super.setUserObject(userObject);
			element = (Diagram2)userObject;
			caption = computeLabel(element);
			// SettingElement icons come from DiagramSupport, while all other diagrams use the type
			// icon.
			if (element instanceof SettingElement) {
				icon = DiagramSupport.getIcon(((SettingElement)element).getKind());
			} else {
				icon = IconProvider.getInstance().getDiagramIcon(element.getDiagramType());
			}
			if (expand) {
				addElementChildren();
			}
		}
		return;
	}
	
	/**
	 * Add any child elements for the element being represented.
	 */
	private void addElementChildren() {
		int count = element.getElementCount();
		for (int i = 0; i < count; i++) {
			DiagramElement e = element.getElementAt(i);
			if (e instanceof DiagramNode) {
				addElementNode(e);
			}
		}
		return;
	}
	
	/**
	 * Add a node to the tree for the target diagram element.
	 * 
	 * @param element the diagram element to add, together with its connectors
	 */
	private void addElementNode(DiagramElement element) {
		if (accepts(element)) {
			if (element instanceof DiagramNode) {
				DiagramNode node = (DiagramNode)element;
				if (node.getModelElement() != null) {
					// Only top-level nodes and nodes inside an InteractionOperand are listed, so
					// nested nodes in other containers are skipped.
					if (isInteractionOperand(node)) {
						ResourceNode en = TreeNodeFactory.getInstance().createDefaultNode(element);
						if (en != null) {
							addChildNode(en);
						}
						
						for (Iterator it = node.connectorIterator(); it.hasNext(); ) {
							Object o = it.next();
							if (o instanceof Connector) {
								ResourceNode cn = TreeNodeFactory.getInstance().createDefaultNode(o);
								// Connectors are added only if the element node itself was
								// created, so no connector is left without its element.
								if (en != null && cn != null) {
									addChildNode(cn);
								}
							}
						}
					}
				}
			}
		}
		return;
	}
	
	/**
	 * Populate a navigator tree on the fly when requested by an end user.
	 */
	protected void populateDiagram() {
		// Set before any work, so a ContainerGraphic becomes uncheckable even when it has no
		// nested diagram.
		populated = true;
		Object o = getUserObject();
		if (o instanceof ContainerGraphic) {
			ContainerGraphic shape = (ContainerGraphic)o;
			DiagramElement e = shape.getNestedDiagram();
			
			if (e != null) {
				DiagramNavigatorNode node = new DiagramNavigatorNode();
				node.setResource(e);
				addChildNode(node);
				node.populateChildren();
			}
		}
		return;
	}
	
	/**
	 * Returns true if the supplied node has no container or is contained in an
	 * interaction operand.
	 * 
	 * @param node the node to test
	 * @return true if the node has no container or an interaction operand container
	 */
	private boolean isInteractionOperand(DiagramNode node) {
		return node.getContainer() == null || node.getContainer().getTypeName().equals("InteractionOperand");
	}
	
	/**
	 * Returns true if the tree node will accept the supplied object instance. Nodes
	 * accept additional elements related to the model element representation.
	 * 
	 * @param o the object to evaluate
	 * @return true if the object can be added as a child
	 */
	@Override
	public boolean accepts(Object o) {
		return true;
	}
	
	/**
	 * Remove any navigator nodes that represent a removed diagram node.
	 * 
	 * @param list list of deleted nodes
	 */
	public void pruneRemovedNodes(ModelElement3[] list) {
		if (list != null && list.length > 0) {
			// Runs backwards because removeDeleted may remove children of this node.
			for (int i = getChildCount() - 1; i >= 0; i--) {
				TreeNode node = getChildAt(i);
				if (node instanceof DiagramNavigatorNode) {
					((DiagramNavigatorNode)node).removeDeleted(list);
				}
			}
			
			for (int i = 0; i < list.length; i++) {
				// The node detaches only when its own object was deleted and no navigator children
				// remain.
				if (getUserObject().equals(list[i])) {
					if (getChildCount() == 0) {
						TreeNode node = getParent();
						if (node instanceof ResourceNode) {
							((ResourceNode)node).remove(this);
						}
					}
					break;
				}
			}
		}
		return;
	}
	
	/**
	 * Add a child node to this node.
	 * 
	 * @param child node to add to tree
	 */
	private void addChildNode(ResourceNode child) {
		add(child);
		return;
	}
	
	/**
	 * Compute the label for the node. The label uses the model instance instead of
	 * the diagram instance for a linked model.
	 * 
	 * @param element diagram element represented by the node
	 * @return computed label to attach to the node
	 */
	private String computeLabel(Diagram2 element) {
		String label = null;
		ModelElement3 me = null;
		
		// A Diagram4 with a linked element is labelled after that element; every other case uses
		// the diagram's own names.
		if (element instanceof Diagram4) {
			me = ((Diagram4)element).getLinkedElement();
			if (me != null) {
				if (isVisible()) {
					label = me.getNickname();
				} else {
					label = me.getName();
				}
				
			} else {
				if (isVisible()) {
					label = this.element.getNickname();
				} else {
					label = this.element.getName();
				}
			}
		} else {
			if (isVisible()) {
				label = this.element.getNickname();
			} else {
				label = this.element.getName();
			}
		}
		return label;
	}
	
	/**
	 * Returns true if the node can be selected (checked).
	 * 
	 * @return true if selectable
	 */
	@Override
	public boolean isCheckable() {
		// The layout rule shared by this class: if the first child is a DiagramNavigatorNode,
		// selection is delegated to the navigator children.
		if (getChildCount() > 0 && getChildAt(0) instanceof DiagramNavigatorNode) {
			return false;
		}
		if (element instanceof ContainerGraphic) {
			return !populated;
		} else {
			return true;
		}
	}

	/**
	 * Set the node to the specified selection state.
	 * 
	 * @param selected true if the node is selected
	 */
	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
		return;
	}
	
	/**
	 * Indicate if the node is selected. The node counts as selected if the active
	 * filter matches it, or if any navigator child holds a marked descendant.
	 * 
	 * @return true if selected
	 */
	@Override
	public boolean isSelected() {
		// An active matching filter overrides the explicit flag and all navigator children.
		if (hasMatchingFilter()) {
			return true;
		} else {
			int count = getChildCount();
			if (count > 0 && getChildAt(0) instanceof DiagramNavigatorNode) {
				boolean result = false;
				for (int i = 0; i < count; i++) {
					TreeNode node = getChildAt(i);
					if (node instanceof DiagramNavigatorNode) {
						result |= ((DiagramNavigatorNode)node).hasMarkedDescendant();
					}
				}
				return result;
			} else {
				return selected;
			}
		}
	}
	
	/**
	 * Returns a value indicating if the selection applied to none or some of the
	 * child items that represent navigator nodes. If the node does not have navigator
	 * nodes as a child, it always returns true.
	 * 
	 * @return true if all navigator children report true
	 */
	@Override
	public boolean isPartial() {
		int count = getChildCount();
		if (count > 0 && getChildAt(0) instanceof DiagramNavigatorNode) {
			boolean result = true;
			for (int i = 0; i < count; i++) {
				TreeNode node = getChildAt(i);
				if (node instanceof DiagramNavigatorNode) {
					result &= ((DiagramNavigatorNode)node).isPartial();
				}
			}
			return result;
		} else {
			return true;
		}
	}
	
	/**
	 * Add or remove any navigator nodes represented by the node from the set of checked
	 * objects.
	 * 
	 * @param selected true if selected
	 */
	@Override
	public void setChecked(boolean selected) {
		int count = getChildCount();
		if (count > 0 && getChildAt(0) instanceof DiagramNavigatorNode) {
			for (int i = 0; i < count; i++) {
				TreeNode node = getChildAt(i);
				if (node instanceof DiagramNavigatorNode) {
					((DiagramNavigatorNode)node).setChecked(selected);
				}
			}
		} else {
			setSelected(selected);
		}
		return;
	}
	
	/**
	 * Return the first marked node found below the navigator child nodes.
	 * 
	 * @return the first diagram navigator node instance or null if none found
	 */
	protected DiagramNavigatorNode findFirstMatch() {
		DiagramNavigatorNode node = null;
		int n = getChildCount();
		for (int i = 0; node == null && i < n; i++) {
			TreeNode o = getChildAt(i);
			if (o instanceof DiagramNavigatorNode) {
				node = ((DiagramNavigatorNode)o).findMarkedNode();
			}
		}
		return node;
	}
	
	/**
	 * Apply the supplied object to the set of tree selected items. The supplied
	 * instance should only contain elements that will be contained by the node.
	 * 
	 * @param selected the array of underlying objects related to the node
	 */
	@Override
	public void setSelectedObjects(Object[] selected) {
		if (selected != null) {
			setSelected(false);
			Object o = getUserObject();
			for (int i = 0; i < selected.length; i++) {
				// Compared by identity, not equals. On a match the method returns early and leaves
				// the children unchanged.
				if (o == selected[i]) {
					setSelected(true);
					return;
				}
			}
		} else {
			setSelected(false);
		}
		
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
	 * Return the underlying objects for the selected nodes.
	 * 
	 * @return the objects corresponding to the selected nodes
	 */
	@Override
	public Object[] getSelectedObjects() {
		if (getChildCount() > 0 && getChildAt(0) instanceof DiagramNavigatorNode) {
			Vector vector = new Vector();
			for (Enumeration e = children(); e.hasMoreElements(); ) {
				Object o = e.nextElement();
				if (o instanceof DiagramNavigatorNode) {
					Object[] result = ((DiagramNavigatorNode)o).getSelectedObjects();
					if (result != null) {
						vector.addAll(Arrays.asList(result));
					}
				}
			}
			// The navigator branch returns an empty array when nothing is marked, while the leaf
			// branch returns null.
			return vector.toArray(new Object[vector.size()]);
			
		} else {
			if (isSelected()) {
				return new Object[] { getUserObject() };
			} else {
				return null;
			}
		}
	}

	/**
	 * Return the info for the selected node.
	 * 
	 * @return the tree path of the selected nodes
	 */
	@Override
	public TreePath[] getSelectedPaths() {
		if (getChildCount() > 0 && getChildAt(0) instanceof DiagramNavigatorNode) {
			Vector vector = new Vector();
			for (Enumeration e = children(); e.hasMoreElements(); ) {
				Object o = e.nextElement();
				if (o instanceof DiagramNavigatorNode) {
					TreePath[] result = ((DiagramNavigatorNode)o).getSelectedPaths();
					if (result != null) {
						vector.addAll(Arrays.asList(result));
					}
				}
			}
			return (TreePath[])vector.toArray(new TreePath[vector.size()]);
			
		} else {
			if (isSelected()) {
				return new TreePath[] { new TreePath(getPath()) };
			} else {
				return null;
			}
		}
	}

	/**
	 * Return the tooltip for the node.
	 * 
	 * @return the node tooltip
	 */
	@Override
	public String getTooltip() {
		StringBuffer buf = new StringBuffer();
		buf.append(element.getNickname());
		buf.append(" : ");
		// The diagram type becomes a language key and is then translated; the nickname is always
		// used here, whatever the visibility.
		buf.append(LanguageManager.getInstance().translate(IconProvider.getInstance().getTypeKey(element.getDiagramType())));
		return buf.toString();
	}
	
	/**
	 * Update tree label when notification signal is received.
	 */
	@Override
	public void notifyChanged() {
		caption = computeLabel(element);
		if (!isLeaf()) {
			for (Enumeration e = children(); e.hasMoreElements(); ) {
				Object o = e.nextElement();
				if (o instanceof ResourceNode) {
					((ResourceNode)o).setVisible(isVisible());
				}
			}
		}
		return;
	}
	
	/**
	 * Return true if the node matches the set of given filters.
	 * 
	 * @return true if a matching filter instance exists
	 */
	public boolean hasMatchingFilter() {
		if (filter4 != null && filter4.isEnabled()) {
			ModelElement3 e = element.getReferencedElement();
			if (e != null) {
				boolean result = false;
				ModelView[] views = e.toModelViewArray();
				if (views != null) {
					for (int i = 0; i < views.length; i++) {
						ModelElement2 me = views[i].getElement();
						if (me instanceof DiagramElement) {
							// Only views whose element is a DiagramElement are tested, and the
							// loop stops at the first match.
							result |= filter4.accepts(me);
						}
						if (result) {
							break;
						}
					}
				}
				return result;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Record the filter instance as the current filter.
	 * 
	 * @param filter instance to record
	 */
	public void setFilter(NodeFilter2 filter) {
		filter4 = filter;
		return;
	}
	
	/**
	 * Returns true if the diagram element represented by the node refers to a model
	 * element.
	 * 
	 * @return true if a referenced model element exists
	 */
	public boolean hasDiagram() {
		return element.getReferencedElement() != null;
	}
}
