/*
 * Keeps a package node's children in step with its element while treating child elements apart:
 * each ModelChildElement child gets a property listener, and the elements held in those children's
 * collections are kept out of this node's children. loadChildren registers listeners,
 * filterChildren drops collection elements, and childAdded or childRemoved events update the
 * listener list and then resync nodes through syncChildNodes. onDetach unregisters every listener.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.TreeNode;

import app.model.Column2;
import app.model.ModelChildElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelPackage;
import app.galriza.DiagramModeSetting2;

public class SyncedChildrenNode extends ModelElementNode {

	/**
	 * Each ModelChildElement this node listens to, listed at most once; the collections of these
	 * children decide which elements are hidden.
	 */
	private final ArrayList<ModelChildElement> listenedChildren = new ArrayList();
	private final PropertyChangeListener childListener = new ChildrenChangeListener(this);

	public SyncedChildrenNode(Column2 owner, DiagramModeSetting2 diagramModel) {
		super(owner, diagramModel);
	}

	/**
	 * Runs each time children load, and the contains check keeps a repeated load from registering
	 * the same listener twice.
	 */
	protected synchronized void loadChildren() {
		if (modelElement instanceof ModelPackage) {
			ModelElement3[] children = ((ModelPackage)modelElement).toChildrenArray();
			if (children!=null) {
				for (ModelElement3 child: children) {
					if (child instanceof ModelChildElement) {
						ModelChildElement childElement = (ModelChildElement)child;
						if (!listenedChildren.contains(childElement)) {
							childElement.addPropertyChangeListener(childListener);
							listenedChildren.add(childElement);
						}
					}
				}
			}
		}
		super.loadChildren();
	}

	protected void onPropertyChanged(PropertyChangeEvent evt) {
		super.onPropertyChanged(evt);

		String propertyName = evt.getPropertyName();
		// As in loadChildren, the contains check keeps a repeated childAdded event for the same
		// element from registering it twice.
		if ("childAdded".equals(propertyName)) {
			Object newValue = evt.getNewValue();
			if (newValue instanceof ModelChildElement) {
				ModelChildElement childElement = (ModelChildElement)newValue;
				if (!listenedChildren.contains(childElement)) {
					childElement.addPropertyChangeListener(childListener);
					listenedChildren.add(childElement);
				}
			}
			this.syncChildNodes(); // sync the tree
		} else if ("childRemoved".equals(propertyName)) {
			Object oldValue = evt.getOldValue();
			if (oldValue instanceof ModelChildElement) {
				ModelChildElement childElement = (ModelChildElement)oldValue;
				childElement.removePropertyChangeListener(childListener);
				// ArrayList.remove drops only the first match, which is enough since each child
				// is listed at most once.
				listenedChildren.remove(childElement);
			}
			this.syncChildNodes();
		}
	}

	/**
	 * Flattens the collections of all listened children into one list; a child with no collection
	 * or a null array adds nothing, and duplicates are kept since the list is only used for
	 * contains checks.
	 */
	private ArrayList<ModelElement3> getListenedElements() {
		ArrayList list = new ArrayList();
		for (ModelChildElement childElement: listenedChildren) {
			ModelElementCollection collection = childElement.getCollection();
			if (collection!=null) {
				ModelElement3[] elements = collection.toMetaModelElementArray();
				if (elements!=null) {
					for (ModelElement3 element: elements) {
						list.add(element);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Keeps iterator order and drops any element held by a listened child's collection; e.g. A, B,
	 * C with B in a collection yields A, C.
	 */
	protected Iterator<ModelElement3> filterChildren(Iterator<ModelElement3> iter) {
		ArrayList listenedElements = getListenedElements();
		ArrayList list = new ArrayList();
		while (iter.hasNext()) {
			ModelElement3 element = iter.next();
			if (!listenedElements.contains(element)) {
				list.add(element);
			}
		}
		return list.iterator();
	}

	/** The child nodes follow the element only while they are loaded and the tree listens. */
	boolean isSyncable() {
		return isChildrenLoaded() && context.isListening();
	}

	/**
	 * Does nothing unless the element is a package and isSyncable holds; it then gathers the
	 * package's non-child elements and the child nodes whose element is not a ModelChildElement.
	 */
	final void syncChildNodes() {
		// used for synchronizing model tree nodes with "child" nodes of element
		if ((this.modelElement instanceof ModelPackage) && isSyncable()) {
			// elements
			ArrayList list = new ArrayList();
			ModelElement3[] children = ((ModelPackage)this.modelElement).toChildrenArray();
			if (children!=null) {
				for (ModelElement3 child: children) {
					if (child!=null && !(child instanceof ModelChildElement)) {
						list.add(child);
					}
				}
			}
			// nodes
			ArrayList listNodes = new ArrayList();
			int count = this.getChildCount();
			for (int i=0; i<count; i++) {
				TreeNode node = getChildAt(i);
				if (node instanceof ModelElementNode) {
					ModelElementNode elementNode = (ModelElementNode)node;
					ModelElement3 element = elementNode.getModelElement();
					if (element!=null && !(element instanceof ModelChildElement)) {
						listNodes.add(elementNode);
					}
				}
			}
			ArrayList listenedElements = getListenedElements();
			if (!listNodes.isEmpty()) {
				for (Iterator iter = listNodes.iterator(); iter.hasNext();) {
					ModelElementNode elementNode = (ModelElementNode)iter.next();
					ModelElement3 element = elementNode.getModelElement();
					if (element!=null) {
						// Each element that already has a node is struck from the list, so what
						// stays are elements still lacking a node.
						list.remove(element); // separate valid elements
						if (listenedElements.contains(element)) {
							// remove acts on this node's children, not on listNodes, so the
							// iteration stays valid while nodes of collection-held elements are
							// dropped.
							remove(elementNode);
						}
					}
				}
			}
			// E.g. package children A, B, C with a node only for A: A was struck, so B and C get
			// nodes unless a listened collection holds them.
			if (!list.isEmpty()) {
				// the children are "new" and need to be added as nodes
				for (Iterator iter=list.iterator(); iter.hasNext();) {
					ModelElement3 element = (ModelElement3)iter.next();
					if (!listenedElements.contains(element)) {
						addModelChild(element);
					}
				}
			}
		}
	}

	/**
	 * Unregisters from every listened child before the base detach, and clears the list so a later
	 * load registers afresh.
	 */
	protected void onDetach() {
		for (ModelChildElement childElement: listenedChildren) {
			childElement.removePropertyChangeListener(childListener);
		}
		listenedChildren.clear();
		super.onDetach();
	}
}
