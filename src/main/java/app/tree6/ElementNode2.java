package app.tree6;

import javax.swing.tree.TreePath;

import app.format.ElementNameFormatter;
import app.diagram.Connector;
import app.project.IconProvider;

/**
 * Tree node class for a generic model element.
 * 
 * <p>Title: ElementNode2.java</p>
 *
 */
public class ElementNode2 extends ResourceNode {

	private Connector element;
	
	
	/**
	 * Set the element represented by the node, together with its icon and caption.
	 */
	@Override
	public void setResource(Object userObject) {
		// Any other object is ignored, leaving the user object, icon and caption as they were.
		if (userObject instanceof Connector) {
			super.setUserObject(userObject);
			element = (Connector)userObject;
			// The icon is taken once here; notifyChanged refreshes only the caption, so a type
			// change keeps the old icon.
			icon = IconProvider.getInstance().getTypeIcon(element.getTypeName());
			caption = ElementNameFormatter.format(element, false);
		}
		return;
	}

	/**
	 * Apply any notification changes to the node.
	 */
	@Override
	public void notifyChanged() {
		// Uses the element stored by setResource; before a Connector has been set this passes null
		// to the formatter.
		caption =  ElementNameFormatter.format(element, false);
		return;
	}
	
	/** display name for the element instance */
	protected String getDisplayName(Connector element) {
		String name;
		
		// A visible node shows the nickname and a hidden one shows the full name.
		if (isVisible()) {
			name = element.getModelElement().getNickname();
		} else {
			name = element.getModelElement().getName();
		}
		return name;
	}

	/**
	 * Return the info for the selected node.
	 * 
	 * @return the tree path of the selected nodes
	 */
	@Override
	public TreePath[] getSelectedPaths() {
		// Connector nodes take no part in selection; the selection getters return null and the
		// setters ignore their input.
		return null;
	}
	
	/**
	 * Return the underlying objects for the selected nodes.
	 * 
	 * @return the objects corresponding to the selected nodes
	 */
	@Override
	public Object[] getSelectedObjects() {
		return null;
	}
	
	/**
	 * Return the tooltip for the node.
	 * 
	 * @return the node tooltip
	 */
	@Override
	public String getTooltip() {
		return null;
	}
	
	/**
	 * Returns true if the node can be selected (checked).
	 * 
	 * @return true if selectable
	 */
	@Override
	public boolean isCheckable() {
		// Never checkable, which keeps folder and diagram nodes from counting this node as
		// selected.
		return false;
	}
	
	/**
	 * Returns a value indicating if the selection applied to none or some of the
	 * child nodes.
	 * 
	 * @return true if partially selected (some but not all children selected)
	 */
	@Override
	public boolean isPartial() {
		return false;
	}
	
	/**
	 * Indicate if the node is selected.
	 * 
	 * @return true if the node is selected
	 */
	@Override
	public boolean isSelected() {
		return false;
	}
	
	/**
	 * Set the node to the specified selection state.
	 * 
	 * @param selected true if the node is selected
	 */
	@Override
	public void setSelected(boolean selected) {
		return;
	}
	
	/**
	 * Set the checked state of the node.
	 * 
	 * @param selected true if selected
	 */
	@Override
	public void setChecked(boolean selected) {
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
		return;
	}
	
}
