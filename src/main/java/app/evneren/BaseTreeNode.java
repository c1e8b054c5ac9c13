/*
 * Swing tree node base that wraps one model element and builds child nodes from that element's
 * children only when needed. A null child list means "not loaded". While unloaded, getChildCount
 * reports a single placeholder so the tree can offer to expand, and onWillExpand then calls
 * loadChildren. Each child placed through insert or loadChildren receives this node's filter and
 * listener, and is put into position by a binary search that keeps diagrams ahead of model
 * elements, following the sort mode held in the context. Relationship nodes (LockedElementNode)
 * sit beside the classifier they start from, under the same parent, so removing or refreshing a
 * classifier node also updates those siblings. Structural changes are reported through the
 * NodeEventListener, when one is set.
 */
package app.evneren;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import app.galriza.DiagramModeSetting;
import app.galriza.DiagramModeSetting2;
import app.galriza.ElementLabels;
import app.galriza.ExpandableTreeNode;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.settings2.OptionsRegistry;
import app.ui.Labeled;
import app.project.IconProvider;
import v.model.Association2;
import app.model.Classifier;
import app.model.ColumnDomainRelationship;
import app.model.Column2;
import app.model.HiddenElement;
import app.model.SkippedElement;
import app.model.ModelElement3;
import app.model.ModelFolder;
import app.model.Parameter2;
import app.model.ModelRelationship;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.diagram.Diagram2;
import app.util.Logger;

// Base class for the nodes of the model tree

public abstract class BaseTreeNode implements MutableTreeNode, Labeled, ExpandableTreeNode, TypeNames, FilterHolder {
	/**
	 * Receives insert, remove, move and change events; when it is null, events are dropped. Each
	 * child gets a copy on insert and load, and it is cleared when the child is detached or
	 * released.
	 */
	private NodeEventListener listener = null;
	/**
	 * Decides which model children are accepted and whether the node counts as a leaf; null
	 * accepts everything.
	 */
	protected ElementFilter filter;
	/**
	 * Supplies the sort mode (1 name order, 2 type order, anything else default order) and is
	 * handed to the factory for every child node it creates.
	 */
	protected DiagramModeSetting2 context;
	/**
	 * Null means the children were never loaded or were released, which differs from an empty
	 * list; many methods fire a structure change instead of editing when it is null.
	 */
	ArrayList children = null;
	protected ModelElement3 modelElement;
	/**
	 * Set by the parent as it adds this node and cleared when the node is removed or released.
	 */
	protected MutableTreeNode parentNode;
	/**
	 * Set by loadChildren and refreshChildren, cleared down the subtree by unloadChildren; isBusy
	 * reports its negation.
	 */
	protected boolean childrenLoaded = false;
	/**
	 * Pending refresh started on collapse; expand, releaseChildren and releaseAll deactivate it
	 * and drop the reference.
	 */
	private DelayedRefresh refreshTask = null;
	/**
	 * Cached by updateIcon each time a model element is set, and returned for both expanded and
	 * collapsed states.
	 */
	private ImageIcon icon;

	/**
	 * A user object that is not a ModelElement3 is ignored and modelElement stays null, yet
	 * isLeaf, loadChildren and refreshChildren call methods on modelElement, so they need a model
	 * element to have been set.
	 */
	public BaseTreeNode(Object object1, DiagramModeSetting2 diagramModeSetting2) {
		setUserObject(object1);
		context = diagramModeSetting2;
	}

	protected void createChildList() {
		// Replaces any existing list without detaching the nodes it held, and marks the node as
		// having a child list.
		children = new ArrayList();
	}

	protected boolean hasNoChildren() {
		// Reports true both for an unloaded node and for a loaded node with an empty list.
		if (children != null) {
			return children.isEmpty();
		}
		else {
			return true;
		}
	}

	/**
	 * Raw insert at the given index: no sorting, no parent or listener set, no event; ignored
	 * while the list is null.
	 */
	protected synchronized void insertChild(int index, Object child) {
		if (children != null) {
			children.add(index, child);
		}
	}

	/**
	 * Raw removal with no release and no event.
	 */
	protected synchronized void removeChild(Object child) {
		if (children != null) {
			children.remove(child);
		}
	}

	protected boolean hasChildList() {
		return children != null;
	}

	/** The text shown over the node: its name as the tree shows it. */
	public String getTooltip() {
		return getDisplayName();
	}

	/**
	 * Returns the model element, so a node created from some other object reports null here.
	 */
	public Object getUserObject() {
		return modelElement;
	}
	
    public ModelElement3 getModelElement() {
        return modelElement;
    }

	public void setParent(MutableTreeNode parent) {
		this.parentNode = parent;
	}

	public TreeNode getParent() {
		return this.parentNode;
	}

	public void removeFromParent() {
		// Relation nodes that start from this node's element are siblings of this node, so they
		// are removed from the parent first, followed by this node itself; each removal goes
		// through the parent's remove and fires its own event. The parent must be a BaseTreeNode,
		// or the cast fails.
		BaseTreeNode parent;
		if (parentNode != null) {
			onDetach();
			parent = (BaseTreeNode) parentNode;

			// Remove association in other branch
			LockedElementNode[] dms = parent.getRelationsFrom(modelElement);
			for (int i = 0; i < dms.length; i++) {
				parentNode.remove(dms[i]);
			}
			parentNode.remove(this);
		}
	}

	public void setUserObject(Object obj) {
		// Other object types are ignored and leave the previous element and icon unchanged.
		if (obj instanceof ModelElement3) {
			modelElement = (ModelElement3) obj;
			updateIcon();
		}
	}

	protected final void updateIcon() {
		// Called from setUserObject, so a subclass override of loadIcon also runs while the
		// constructor is executing.
		icon = loadIcon();
	}

	protected ImageIcon loadIcon() {
		// Overridable hook; the default asks the shared icon provider for the current model
		// element's icon.
		return IconProvider.getInstance().iconFor(modelElement);
	}

	public synchronized Enumeration children() {
		// Each call builds a fresh enumeration over this node.
		return new ChildEnumeration(this);
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public synchronized TreeNode getChildAt(int childIndex) {
		// While the list is null this returns null for every index, even when getChildCount
		// reports one child.
		if (children != null) {
			return (TreeNode) children.get(childIndex);
		}
		else {
			return null;
		}
	}

	public synchronized int getChildCount() {
		// Example: an unloaded folder whose element has children that pass the filter is not a
		// leaf, so it reports 1; the tree then shows an expand handle, and expanding it reaches
		// onWillExpand, which loads the real children.
		if (children == null) {
			return isLeaf() ? 0 : 1; // for lazy evaluation
		}
		else {
			return children.size();
		}
	}

	public synchronized int getIndex(TreeNode node) {
		// Uses lastIndexOf, which relies on equals; gives -1 when the node is absent or the list
		// is unloaded.
		if (hasChildList())
			return children.lastIndexOf(node);
		else
			return -1;
	}

	public synchronized void insert(MutableTreeNode child, int index) {
		BaseTreeNode node;
		// The index argument is not used, because addChildSorted chooses the position. Children
		// that are not BaseTreeNode, or any insert while the list is null, are silently ignored.
		try {
			if (hasChildList() && child instanceof BaseTreeNode) {
				node = (BaseTreeNode) child;
				node.setParent(this);
				addChildSorted(node);
				// setFilter also runs createChildren on the child, and that happens before the
				// child receives this node's listener.
				node.setFilter(this.filter);
				node.setListener(this.getListener());
				fireNodeAdded(node);
			}
		}
		catch (Exception e){
		    Logger.logException(e);
		}
	}

	public boolean isLeaf() {
		// An element with no children is always a leaf. With children and no filter the result
		// stays false, so the node is not a leaf; with a filter it is a leaf only when the
		// filtered iterator (or the full iterator, when the filter has no types) is empty.
		if (modelElement.hasChildren()) {
			//if list is null, check if the element contains children
			//which correspond to user filter
			boolean result = false;
			ModelElement3 odc = null;
			Iterator iter;

			if (filter != null) {
				String[] types = filter.getTypes();
				if (types != null) {
					iter = modelElement.childIterator(types);
				}
				else {
					iter = modelElement.childIterator();
				}
				result = (!iter.hasNext());
			}
			return result;
		}
		else {
			return true;
		}
	}

	public void addChild(MutableTreeNode node) {
		// While unloaded the given node is not kept; only a structure change is fired, and the
		// children come from the model on a later load.
		if (children != null) {
			insert(node, children.size());
		}
		else {
			fireStructureChanged();
		}
	}

	public void remove(int index) {
		// An index at or past the end is ignored; valid indexes are passed on to
		// remove(MutableTreeNode).
		if (children != null && children.size() > index) {
			remove((MutableTreeNode) children.get(index));
		}
	}

	public synchronized void remove(MutableTreeNode node) {
		BaseTreeNode childNode;

		if (children != null) {
			// The index is taken before removal so that the event reports the old position.
			int index = getIndex(node);
			// DataTypesNode children are taken out of the list but not released, and they keep
			// their parent and listener. Every other BaseTreeNode child has its subtree released
			// and its links cleared.
			if ((node instanceof BaseTreeNode) && !(node instanceof DataTypesNode)) {
				childNode = (BaseTreeNode) node;
				childNode.releaseChildren();
				childNode.onDetach();
				childNode.setParent(null);
				childNode.setListener(null);
			}
			children.remove(node);

			// No event when the node was not in the list (index -1) or is not a BaseTreeNode.
			if ((node instanceof BaseTreeNode) && index >= 0) {
				fireNodeRemoved((BaseTreeNode) node, index);
			}
		}
		else {
			fireStructureChanged();
		}
	}

	public synchronized void detachChild(BaseTreeNode node, boolean release) {
		// With release false the node keeps its children, parent and listener, so it can be linked
		// back in, for example with insertChildAt; a removal event is still fired, with index -1
		// if the node was absent.
		if (release) {
			remove(node);
		}
		else {
			if (children != null) {
				int index = getIndex(node);
				children.remove(node);
				fireNodeRemoved(node, index);
			}
		}
	}

	public synchronized void unlinkChild(BaseTreeNode node) {
		// Raw list edit with no event; sortChildUp and sortChildDown pair it with insertChildAt
		// and fire one move event themselves.
		if (children != null) {
			children.remove(node);
		}
	}

	public synchronized void insertChildAt(BaseTreeNode node, int index) {
		if (children != null) {
			children.add(index, node);
		}
	}

	// Listener of the tree model that receives the node events
	public void setListener(NodeEventListener listener) {
		this.listener = listener;
	}

	public NodeEventListener getListener() {
		return listener;
	}

	public void onCollapse() {
		// Each collapse deactivates any earlier task and starts a new DelayedRefresh on a new
		// thread, so at most one task stays referenced per node.
		if (refreshTask != null) {
			refreshTask.setActive(false);
		}
		// Launch a delayed refresh task in its own thread.
		refreshTask = new DelayedRefresh(this);
		Thread refreshThread = new Thread(refreshTask);
		refreshThread.start();
	}

	public void onExpand() {
		// Cancels the pending collapse task by writing its flag directly, then unloads; the child
		// list itself is kept.
		if (refreshTask != null) {
			refreshTask.active = false;
			refreshTask = null;
		}
		unloadChildren();
	}

	public void onWillExpand() {
		// Loads only when there is no list; a list that already exists is reused as it is.
		if (children == null) {
			loadChildren();
		}
	}

	protected void unloadChildren() {
		// Removes no nodes: it fires a node-changed event and clears the loaded flag down the
		// subtree. A subtree whose root flag is already false is skipped as a whole.
		if ((children != null) && childrenLoaded) {
			fireNodeChanged();
			for (int i = 0; i < children.size(); i++) {
				Object child = children.get(i);
				if (child instanceof BaseTreeNode) {
					((BaseTreeNode) child).unloadChildren();
				}
			}
			childrenLoaded = false;
		}
	}

	protected synchronized void loadChildren() {
		ModelElement3 odc = null;
		BaseTreeNode bt;

		// Any earlier children are released first, so a reload never mixes old and new nodes. No
		// insert events are fired; callers rely on the expand or structure notification.
		releaseChildren();
		modelElement.childrenCount();
		children = new ArrayList();

		// Create the child nodes.
		for (Iterator enm = modelElement.childIterator(); enm.hasNext();) {
			odc = (ModelElement3) enm.next();
			if (odc.getModelRepository() != null) {
				bt = NodeFactory2.getInstance().createNode(odc, context);
				bt.setParent(this);
				addChildSorted(bt);
				bt.setListener(this.getListener());
				bt.setFilter(filter);
			}
		}
		childrenLoaded = true;
	}

	public synchronized void releaseChildren() {
		// Does nothing for an unloaded node; otherwise it also cancels any pending refresh task.
		if (this.children != null) {
			if (refreshTask != null) {
				refreshTask.setActive(false);
				refreshTask = null;
			}

			ArrayList temp = this.children;
			// Set the "children" reference to null first
			this.children = null;

			BaseTreeNode[] bt = new BaseTreeNode[temp.size()];
			temp.toArray(bt);
			for (int i = 0; i < bt.length; i++) {
				// Recursion first, so grandchildren are released before their parent loses its
				// links.
				bt[i].releaseChildren();
				bt[i].onDetach();
				bt[i].setParent(null);
				bt[i].setListener(null);
			}
			temp.clear();
		}
	}

	// Only releases the children while a refresh task is pending
	public synchronized void releaseAll() {
		// Runs only while a refresh task is pending. Each child applies the same test, so a child
		// without its own pending task keeps its subtree; for example, a collapsed folder inside
		// an expanded one is released, but its expanded subfolder keeps its children.
		if (this.children != null && refreshTask != null) {
			refreshTask.setActive(false);
			refreshTask = null;
			ArrayList temp = this.children;
			// Set the "children" reference to null first
			this.children = null;

			BaseTreeNode[] bt = new BaseTreeNode[temp.size()];
			temp.toArray(bt);
			for (int i = 0; i < bt.length; i++) {
				bt[i].releaseAll();
				bt[i].onDetach();
				bt[i].setParent(null);
				bt[i].setListener(null);
			}
			temp.clear();
		}
	}

	protected void refreshChildren() {
		int i;
		// Steps: delete stale children, drop dangling relations, add missing model children,
		// recreate diagram nodes when the filter shows them, and finally bring the relation
		// siblings in the parent up to date.
		if (hasChildList()) {
			BaseTreeNode child;

			// remove ...
			ArrayList alToDel = new ArrayList();
			for (Enumeration en = this.children(); en.hasMoreElements();) {
				Object o = en.nextElement();
				if (o instanceof BaseTreeNode) {
					child = (BaseTreeNode) o;
					Object od = child.getUserObject();
					// Relationship nodes are not checked here; they leave through the
					// stale-classifier path below or through removeDanglingRelations. Every
					// diagram node is deleted and then rebuilt further down.
					if (od instanceof ModelElement3 && !(od instanceof ModelRelationship)) {
						// A child that still belongs to this element is kept and refreshed
						// recursively; one moved elsewhere is queued for deletion.
						if (isChildOf(modelElement, (ModelElement3) od)) {
							((BaseTreeNode) o).refreshChildren();
						}
						else {
							alToDel.add(child);
						}
					}
					else if (od instanceof Diagram2) {
						alToDel.add(child);
					}
				}
			}

			// Deletions are collected first so the enumeration is not changed while it is being
			// walked.
			int dcNb = alToDel.size();
			Object od;
			for (i = 0; i < dcNb; i++) {
				child = (BaseTreeNode) alToDel.get(i);
				this.remove(child);
				od = child.getUserObject();
				if (od instanceof ModelElement3) {
					// Remove association in other branch
					LockedElementNode[] dms = getRelationsFrom((ModelElement3) od);
					for (int j = 0; j < dms.length; j++) {
						this.remove(dms[j]);
					}
				}
			}

			removeDanglingRelations();

			// add ...
			ArrayList toAddList = new ArrayList();
			// Walks the model children by index; an element is added only when the filter accepts
			// it and no child already wraps that same instance.
			int mcNb = modelElement.childrenCount();
			ModelElement3 odcObj;
			for (i = 0; i < mcNb; i++) {
				odcObj = modelElement.getChildAt(i);
				// skip elements that are no longer in a repository
				if (odcObj.getModelRepository() == null) {
					continue;
				}
				if(acceptsChild(odcObj)){
					if(findChildByElement(odcObj) == null){
						toAddList.add(odcObj);
					}
				}
			}

			int taNb = toAddList.size();
			for (i = 0; i < taNb; i++) {
				// For a classifier, addModelChild also adds its relationships as siblings.
				addModelChild((ModelElement3) toAddList.get(i));
			}

			// Diagram nodes come back only when the filter is a TreeFilter with diagrams shown;
			// otherwise the deletions above leave none.
			if (filter instanceof TreeFilter && ((TreeFilter) filter).isShowDiagrams()) { // test to showDiagrams
				Iterator itr = modelElement.subDiagramIterator();
				if (itr != null) {
					while (itr.hasNext()) {
						Diagram2 odiagram = (Diagram2) itr.next();
						BaseTreeNode oNewNode = NodeFactory2.getInstance().createDiagramNode(odiagram, context);
						if (oNewNode != null) {
							this.addChild(oNewNode);
						}
					}
				}
			}
			childrenLoaded = true;
		}
		else {
			// no child list yet: notify a structure change
			this.fireStructureChanged();
		}
		// Refresh also relations (for classes)
		if ((modelElement instanceof Classifier) && (getParent() instanceof BaseTreeNode)) {
			BaseTreeNode parentNode = (BaseTreeNode) getParent();
			LockedElementNode[] dms = parentNode.getRelationsFrom(modelElement);
			Classifier classifier = (Classifier) modelElement;

			ArrayList relations = new ArrayList();
			for (Iterator enm = classifier.fromRelationshipIterator(); enm.hasNext();) {
				ModelElement3 modelElement = (ModelElement3) enm.next();
				boolean inArray = false;
				for (i = 0; i < dms.length; i++) {
					// Matching is by id with equals, unlike the identity checks used elsewhere in
					// this class.
					if (modelElement.getId().equals(((ModelElement3) dms[i].getUserObject()).getId())) {
						inArray = true;
						break;
					}
				}
				if (!inArray) {
					relations.add(modelElement);
				}
			}

			for (Iterator enm = classifier.fromRelationshipEndIterator(); enm.hasNext();) {
				RelationshipEnd2 relationshipEnd = (RelationshipEnd2) enm.next();
				ModelElement3 modelElement = relationshipEnd.getRelationship();
				boolean inArray = false;
				for (i = 0; i < dms.length; i++) {
					if (modelElement.getId().equals(((ModelElement3) dms[i].getUserObject()).getId())) {
						inArray = true;
						break;
					}
				}
				if (!inArray) {
					relations.add(modelElement);
				}
			}

			// Each missing relation goes through the parent's addModelChild, so the filter, the
			// exclusions and factory registration still apply.
			for (i = 0; i < relations.size(); i++) {
				ModelElement3 modelElement = (ModelElement3) relations.get(i);
				parentNode.addModelChild(modelElement);
			}
		}
	}

	protected boolean isChildOf(ModelElement3 parent, ModelElement3 odc) {
		// Identity comparison with the element's model parent.
		return odc.getParent() == parent;
	}

	protected void addModelChild(ModelElement3 element) {
		final NodeFactory2 nodeFactory = NodeFactory2.getInstance();
		// Hidden, skipped and column-domain relationship elements never get nodes; any other
		// element also needs filter acceptance and a factory registration.
		if (!(element instanceof HiddenElement) && !(element instanceof SkippedElement) &&  !(element instanceof ColumnDomainRelationship)) {
			if (acceptsChild(element) && nodeFactory.isRegistered(element)) {
				BaseTreeNode n = nodeFactory.createNode(element, this.context);
				if (n != null) {
					this.addChild(n);
					if (element instanceof Classifier) {
						// Add relationships to tree children
						Classifier classifier = (Classifier) element;
						for (Iterator enm = classifier.fromRelationshipIterator(); enm.hasNext();) {
							ModelElement3 modelElement = (ModelElement3) enm.next();
							addModelChild(modelElement);
						}
						for (Iterator enm = classifier.fromRelationshipEndIterator(); enm.hasNext();) {
							RelationshipEnd2 relationshipEnd = (RelationshipEnd2) enm.next();
							ModelElement3 modelElement = relationshipEnd.getRelationship();
							addModelChild(modelElement);
						}
					}
				}
			}
		}
	}

	protected void clearChildList() {
		// Clears the list without releasing the nodes or firing events.
		if (children != null) {
			children.clear();
		}
	}

	// Sort children lists
	protected void sortChildUp(BaseTreeNode node) {
		// See if we need to sort up...
		int upPos = indexInParent((ModelElement3) elementOf(node));
		// Moves the node to the first child whose element sits later among the model siblings.
		// Diagrams and relations are skipped as reference points. Example: model order A,B,C and
		// children [A,C,B]: for B, upPos is 1; C at child 1 has model index 2, so B is unlinked
		// and reinserted at 1, giving [A,B,C].
		int upIndex = getIndex(node);
		int tos = getChildCount();
		Object compare;
		BaseTreeNode bi;
		for (int i = 0; i < tos; i++) {
			bi = (BaseTreeNode) getChildAt(i);
			compare = elementOf(bi);
			// See if we are at the last contiguous object...
			if ((compare instanceof ModelElement3) && !(compare instanceof ModelRelationship) && (indexInParent((ModelElement3) compare) > upPos)) {
				// Need to move node up...
				unlinkChild(node);
				insertChildAt(node, i);
				// The move event is raised on the moved child, so the listener sees that child as
				// the source, with the old and new indexes.
				node.fireNodesChanged(upIndex, i);
				break;
			}
		}
	}

	protected void sortChildDown(BaseTreeNode node) {
		// Mirror of sortChildUp, scanning from the end for the last child whose element sits
		// earlier in the model. Example: model A,B,C and children [B,A,C]: for B, A at child 1 has
		// model index 0, so B goes to 1, giving [A,B,C].
		int downPos = indexInParent((ModelElement3) elementOf(node));
		int downIndex = getIndex(node);
		BaseTreeNode bi;
		Object compare;
		for (int i = getChildCount() - 1; i >= 0; i--) {
			bi = (BaseTreeNode) getChildAt(i);
			compare = elementOf(bi);
			// See if we are at the last contiguous object...
			if ((compare instanceof ModelElement3) && !(compare instanceof ModelRelationship) && (indexInParent((ModelElement3) compare) < downPos)) {
				// Need to move node down...
				unlinkChild(node);
				insertChildAt(node, i);
				node.fireNodesChanged(downIndex, i);
				break;
			}
		}
	}

	// for model updating
	public void fireNodeAdded(BaseTreeNode node) {
		// All notifications below are dropped while no listener is set.
		if (listener != null) {
			listener.nodeInserted(this, node);
		}
	}

	public void fireNodeRemoved(BaseTreeNode node, int index) {
		if (listener != null) {
			listener.nodeRemoved(this, node, index);
		}
	}

	protected void fireStructureChanged() {
		if (listener != null) {
			listener.nodeStructureChanged(this);
		}
	}

	protected void fireNodesChanged(int childIndex, int index) {
		if (listener != null) {
			// Reported to the listener as a move from childIndex to index.
			listener.nodeMoved(this, childIndex, index);
		}
	}

	// Notify listeners that the value of this node changed
	public void fireNodeChanged() {
		if (listener != null) {
			listener.nodeChanged(this);
		}
	}

	/**
	 * Empty hook, called whenever the node is removed, released or taken from its parent.
	 */
	protected void onDetach() {
	}

	//FilterHolder Interface Implementation ==========================================

	public void setFilter(ElementFilter filter) {
		this.filter = filter;
		// Setting a filter rebuilds through createChildren, and this runs for every child that
		// insert or loadChildren places.
		createChildren();
	}

	public ElementFilter getFilter() {
		return filter;
	}

	public String[] getChildTypes() {
		// Null means no type restriction.
		if (filter == null) {
			return null;
		}
		else {
			return filter.getTypes();
		}
	}

	public boolean acceptsChild(Object element) {
		if (filter == null) {
			return true;
		}
		else {
			return filter.accepts(element);
		}
	}

	protected abstract void addRelatedChild(ModelRelationship modelRelationship);

	protected void removeRelatedChild(ModelRelationship modelRelationship) {
		// Only searches a loaded list, so findChildByUserObject will not trigger a load from here.
		if (hasChildList()) {
			BaseTreeNode btn = findChildByUserObject(modelRelationship);
			if (btn != null) {
				this.remove(btn);
			}
		}
		else {
			// no child list yet: notify a structure change
			this.fireStructureChanged();
		}
	}

	protected abstract void createChildren();

	public abstract String getKindName();

	public BaseTreeNode findChildByElement(Object element) {
		// Identity match on the child's element: the model element of a diagram node, otherwise
		// the user object.
		BaseTreeNode result = null;
		for (Enumeration enm = children(); enm.hasMoreElements();) {
			Object value = enm.nextElement();
			if (value instanceof BaseTreeNode) {
				BaseTreeNode child = (BaseTreeNode) value;
				if (elementOf(child) == element) {
					result = child;
					break;
				}
			}
		}
		return result;
	}

	public String getDisplayText() {
		if (getUserObject() instanceof ModelElement3) {
			// Notes and callouts show their nickname; without one, they show the documentation,
			// cut to 20 characters plus "..." when it is longer. A 25-character text shows its
			// first 20 characters followed by "...", while a 20-character text shows in full. A
			// node without a model element shows its kind name.
			if ("NOTE".equals(modelElement.getModelType()) || "Callout".equals(modelElement.getModelType())) {
				String buffer;
				if ((modelElement.getNickname() != null) && (modelElement.getNickname().length() > 0)) {
					buffer = modelElement.getNickname();
				}
				else {
					String doc = modelElement.getModelPropertyAsString("documentation");
					if (doc != null && doc.length() > 20) {
						buffer = doc.substring(0, 20) + "...";
					}
					else if (doc != null) {
						buffer = doc;
					}
					else {
						buffer = "";
					}
				}
				return buffer;
			}
			else {
				return getDisplayName();
			}
		}
		else {
			return getKindName();
		}
	}

	protected Set collectChildElements() {
		// For a DiagramNode child the set gets its model element, cast to Column2, plus its user
		// object when the child is also a BaseTreeNode.
		Set existing = new HashSet();
		for (Enumeration enm = children(); enm.hasMoreElements();) {
			Object element = enm.nextElement();
			if (element instanceof DiagramNode) {
				existing.add((Column2) ((DiagramNode) element).getModelElement());
			}
			if (element instanceof BaseTreeNode) {
				existing.add(((BaseTreeNode) element).getUserObject());
			}
		}
		return existing;
	}

	protected boolean containsElement(Object element) {
		Column2 column;
		Object el;

		// Matches with equals, whereas findChildByElement and findChildByUserObject match
		// identity.
		for (Enumeration children = children(); children.hasMoreElements();) {
			el = children.nextElement();
			if (el instanceof DiagramNode) {
				column = (Column2) ((DiagramNode) el).getModelElement();
				if ((column != null) && column.equals(element)) {
					return true;
				}
			}
			if (el instanceof BaseTreeNode) {
				el = ((BaseTreeNode) el).getUserObject();
				if ((el != null) && el.equals(element)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Insert a child node sorted according to the preference sorting order.
	 *
	 * @param node
	 *            Child node to add.
	 */
	protected final void addChildSorted(BaseTreeNode node) {
		// The sort key comes from the node's element, so the child's element must already be set.
		insertSorted(node, elementOf(node));
	}

	/** Insert the node into the correct position in children. */
	protected void insertSorted(BaseTreeNode node, Object element) {
		// No-op while unloaded. Parameters are appended, so they keep the order in which they are
		// inserted.
		if (children != null) {
			// parameters are added at the end
			if (element instanceof Parameter2) {
				children.add(node);
			}
			else {
				// mode 1: name order, mode 2: type order
				if (context.getMode() == 1) {
					children.add(indexForNameOrder(node, element), node);
				}
				else if (context.getMode() == 2) {
					children.add(indexForTypeOrder(node, element), node);
				}
				else {
					children.add(indexForDefaultOrder(node, element), node);
				}
			}
		}
	}

	protected int indexForNameOrder(BaseTreeNode node, Object element) {
		// Case sensitivity is read from the preferences on every insert.
		boolean caseSensitive = OptionsRegistry.getInstance().getPreferences().isCaseSensitiveSort();
		int rightIndex = getChildCount();
		NodeComparator comparator = newNameOrder();
		Object key = comparator.getValue(node, element, caseSensitive);
		//check extremes for comparator purposes
		if (comparator.isEmpty(key)) {
			if (element instanceof Diagram2) {
				// add before first model element
				return firstModelChildIndex();
			}
			else {
				// insert at end of list
				return rightIndex;
			}
		}
		else {
			int[] bounds = orderRange(element);
			return binarySearchIndex(bounds[0], bounds[1], key, caseSensitive, comparator);
		}
	}

	protected int indexForTypeOrder(BaseTreeNode node, Object element) {
		boolean caseSensitive = OptionsRegistry.getInstance().getPreferences().isCaseSensitiveSort();
		int rightIndex = getChildCount();
		NodeComparator comparator = newTypeOrder();
		Object key = comparator.getValue(node, element, caseSensitive);
		//check extremes for comparator purposes
		if (comparator.isEmpty(key)) {
			if (element instanceof Diagram2) {
				// add before first model element
				return firstModelChildIndex();
			}
			else {
				// insert at end of list
				return rightIndex;
			}
		}
		else {
			int[] bounds = orderRange(element);
			int leftIndex = bounds[0];
			rightIndex = bounds[1];
			int retIndex = 0;
			// Places the node by type key first, then widens to the run of children sharing that
			// type and orders by name within that run. Example: types [Class, Class, Enum] with a
			// new Class: the search hits index 0 or 1, the run spans 0..1, and the name search
			// inside 0..1 picks the slot.
			int middleIndex = binarySearchIndex(leftIndex, rightIndex, key, caseSensitive, comparator);
			// check if there are other elements,
			// in the same bounds, with same key
			if ((middleIndex >= 0) && (middleIndex < getChildCount())) {
				TreeNode middleChild = getChildAt(middleIndex);
				if (middleChild instanceof BaseTreeNode) {
					BaseTreeNode child = (BaseTreeNode) middleChild;
					Object childK = elementOf(child);
					Object childKey = comparator.getValue(child, childK, caseSensitive);
					if (!comparator.isEmpty(childKey) && (comparator.compare(key, childKey) == 0)) {
						//here are other elts with the same key
						int equalLeftIndex = middleIndex;
						int equalRightIndex = middleIndex;
						//check for same keys on_left_side and find extreme
						for (int i = middleIndex - 1; i >= leftIndex; i--) {
							TreeNode item = getChildAt(i);
							// if not a basetreenode, don't compare
							if (item instanceof BaseTreeNode) {
								child = (BaseTreeNode) item;
								//get elt
								childK = elementOf(child);
								//get key
								childKey = comparator.getValue(child, childK, caseSensitive);
								// if empty key
								if (comparator.isEmpty(childKey)) {
									break;
								}
								if (comparator.compare(key, childKey) == 0) {
									equalLeftIndex = i;
								}
								else {
									break;
								}
							}
						}
						//check for same keys on_right_side
						for (int i = middleIndex + 1; i <= rightIndex; i++) {
							TreeNode item = getChildAt(i);
							// if not a basetreenode, don't compare
							if (item instanceof BaseTreeNode) {
								child = (BaseTreeNode) item;
								//get elt
								childK = elementOf(child);
								//get key
								childKey = comparator.getValue(child, childK, caseSensitive);
								// if empty key
								if (comparator.isEmpty(childKey)) {
									break;
								}
								if (comparator.compare(key, childKey) == 0) {
									equalRightIndex = i;
								}
								else {
									break;
								}
							}
						}
						//within the equal keys, order by name
						NodeComparator cpMode2 = newNameOrder();
						Object keyMode2 = cpMode2.getValue(node, element, caseSensitive);
						if (cpMode2.isEmpty(keyMode2)) {
							// A new node without a name key goes just after the run of equal
							// types.
							return equalRightIndex + 1;
						}
						else {
							return binarySearchIndex(equalLeftIndex, equalRightIndex, keyMode2, caseSensitive, cpMode2);
						}
					}
					else {
						retIndex = middleIndex;
					}
				}
				else {
					retIndex = middleIndex;
				}
			}
			else {
				// Reached when the search result falls outside the list, for example appending at
				// the end.
				retIndex = middleIndex;
			}
			return retIndex;
		}
	}

	protected int indexForDefaultOrder(BaseTreeNode node, Object element) {
		boolean caseSensitive = OptionsRegistry.getInstance().getPreferences().isCaseSensitiveSort();
		int rightIndex = getChildCount();
		NodeComparator comparator = newDefaultOrder();
		Object key = comparator.getValue(node, element, caseSensitive);
		//check extremes for comparator purposes
		if (comparator.isEmpty(key)) {
			if (element instanceof Diagram2) {
				// add before first model element
				return firstModelChildIndex();
			}
			else {
				// insert at end of list
				return rightIndex;
			}
		}
		else if (element instanceof ModelRelationship) {
			// relationships are added at the end
			return rightIndex;
		}
		else {
			int[] bounds = orderRange(element);
			return binarySearchIndex(bounds[0], bounds[1], key, caseSensitive, comparator);
		}
	}

	protected int[] orderRange(Object element) {
		int leftIndex;
		int rightIndex;
		// Example: children [D1, D2, M1, M2] give firstModel 2, so diagrams search 0..1 and model
		// elements 2..3. For an empty list both ranges become 0..-1, and the search returns 0.
		int firstModel = firstModelChildIndex();
		if (element instanceof Diagram2) {
			// diagrams go before the first model element
			leftIndex = 0;
			rightIndex = firstModel - 1;
		}
		else {
			// other elements go after the diagrams
			leftIndex = firstModel;
			rightIndex = getChildCount() - 1;
		}
		return new int[]{leftIndex, rightIndex};
	}

	protected NodeComparator newNameOrder() {
		return new NameComparator(this);
	}

	protected NodeComparator newTypeOrder() {
		return new AltNameComparator(this);
	}

	protected NodeComparator newDefaultOrder() {
		return new ElementComparator(this);
	}

	/**
	 * Returns the insertion index: the first position whose key is not smaller, or the position of
	 * an equal key, which places the new node before it. Example: keys [b, d] and search c: mid 0
	 * (b) gives left 1; the final pass at 1 (d) gives right 1, so the result is 1. Search e gives
	 * 2, which appends.
	 */
	protected int binarySearchIndex(int leftIndex, int rightIndex, Object key, boolean caseSensitive, NodeComparator comparator) {
		int middleIndex;
		int result;
		boolean finished;
		boolean lastCase;

		finished = false;
		lastCase = false;

		while (((rightIndex > leftIndex) || ((rightIndex == leftIndex) && !lastCase)) && !finished) {
			if (rightIndex == leftIndex) {
				lastCase = true;
			}
			middleIndex = (rightIndex + leftIndex) / 2;
			if (middleIndex < 0 || middleIndex >= getChildCount()) {
				break;
			}
			TreeNode toCompare = getChildAt(middleIndex);
			// if not a basetreenode, don't compare
			if (toCompare instanceof BaseTreeNode) {
				BaseTreeNode child = (BaseTreeNode) toCompare;
				Object childK = elementOf(child);
				Object childKey = null;
				childKey = comparator.getValue(child, childK, caseSensitive);
				// An empty key counts as greater than the searched key
				result = -1;
				if (!comparator.isEmpty(childKey)) {
					result = comparator.compare(key, childKey);
				}

				if (result < 0) {
					rightIndex = middleIndex;
				}
				else if (result == 0) {
					rightIndex = middleIndex;
					leftIndex = middleIndex;
					finished = true;
				}
				else {
					leftIndex = middleIndex + 1;
				}
			}
			if (!finished && ((rightIndex == leftIndex) && lastCase)) {
				break;
			}
		}
		return leftIndex;
	}

	/*
	 * Get the element of a given child: the model element of a DiagramNode,
	 * otherwise the user object.
	 */
	protected Object elementOf(BaseTreeNode child) {
		Object ret;
		// Diagram nodes sort by the model element they show rather than by their user object.
		if (child instanceof DiagramNode) {
			ret = ((DiagramNode) child).getModelElement();
		}
		else {
			ret = child.getUserObject();
		}
		return ret;
	}

	/**
	 * Navigate through the tree children until a model element is reached.
	 *
	 * @return the index of the first model element found, or the child count
	 *         if there is none.
	 */
	protected int firstModelChildIndex() {
		// Example: children [diagram, diagram, model] give 2; with no model element at all, the
		// child count is returned, which makes every child count as the diagram range.
		int firstModel = getChildCount();
		BaseTreeNode child;
		Object childK;

		int total = getChildCount();
		for (int i = 0; i < total; i++) {
			TreeNode item = getChildAt(i);
			if (item instanceof BaseTreeNode) {
				child = (BaseTreeNode) item;
				childK = elementOf(child);
				if (childK instanceof ModelElement3) {
					firstModel = i;
					break;
				}
			}
		}
		return firstModel;
	}

	/** Re-sort the list of children, recursively. */
	public synchronized void rebuildChildren() {
		if (!hasChildList()) {
			return;
		}

		// Takes a snapshot first, sorts the subtrees bottom-up, then clears the list and
		// re-inserts in sorted order; parents and listeners stay as they were, and no events are
		// fired.
		BaseTreeNode[] childArray = new BaseTreeNode[getChildCount()];
		for (int i = 0; i < childArray.length; i++) {
			childArray[i] = (BaseTreeNode) getChildAt(i);
			childArray[i].rebuildChildren();
		}
		clearChildList();
		for (int i = 0; i < childArray.length; i++) {
			this.addChildSorted(childArray[i]);
		}
	}

	/**
	 * Find the first child tree node that matches a particular user object.
	 *
	 * @return the subtree root node with the target user object or null if not
	 *         found.
	 */
	public BaseTreeNode findChildByUserObject(Object target) {
		BaseTreeNode result = null;
		// Side effect: an unloaded node is loaded here, without insert events.
		if (!hasChildList()) {
			loadChildren();
		}
		for (Enumeration children = children(); children.hasMoreElements();) {
			Object element = children.nextElement();
			if (element instanceof BaseTreeNode) {
				BaseTreeNode child = (BaseTreeNode) element;
				// Identity match only.
				if (child.getUserObject() == target) {
					result = child;
					break;
				}
			}
		}
		return result;
	}

	/*
	 * Eliminate dangling (unconnected) relationship nodes.
	 */
	public void removeDanglingRelations() {
		Enumeration children = children();
		ArrayList toRemove = new ArrayList();

		// Relation nodes are collected first and then removed through remove, which fires a
		// removal event for each of them.
		while (children.hasMoreElements()) {
			Object element = children.nextElement();
			if (element instanceof LockedElementNode) {
				LockedElementNode rn = (LockedElementNode) element;
				Object node = rn.getUserObject();
				if (node instanceof Association2) {
					Association2 assoc = (Association2) node;
					Classifier from = assoc.getFrom().getClassifier();
					// Schedule for delete when "from" node is missing
					if (from == null) {
						toRemove.add(rn);
					}
				}
				else if (node instanceof Relationship2) {
					Relationship2 relation = (Relationship2) node;
					Classifier from = relation.getFromClassifier();
					// Schedule for delete when "from" node is missing
					if (from == null) {
						toRemove.add(rn);
					}
				}
			}
		}

		int cNb = toRemove.size();
		for (int i = 0; i < cNb; i++) {
			this.remove((BaseTreeNode) toRemove.get(i));
		}
	}

	/**
	 * Return an array of all relation nodes which start from the specified
	 * ModelElement3.
	 *
	 * @param elem
	 *            Classifier.
	 * @return LockedElementNode[] array of relationnodes each having 'elem'
	 *         ModelElement3 as a 'from' element of the relationship.
	 */
	protected LockedElementNode[] lockedNodesFor(ModelElement3 elem) {
		return getRelationsFrom(elem);
	}

	public boolean isChildrenLoaded() {
		return childrenLoaded;
	}

	/** True until the node's children are loaded. */
	public boolean isBusy() {
		return !childrenLoaded;
	}

	protected LockedElementNode[] getRelationsFrom(ModelElement3 elem) {
		Enumeration children = this.children();
		ArrayList toRet = new ArrayList();
		LockedElementNode rn;
		// Only this node's direct children are scanned, so it must be called on the parent of the
		// classifier's node. The "from" classifier is compared by identity.
		while (children.hasMoreElements()) {
			Object element = children.nextElement();
			if (element instanceof LockedElementNode) {
				rn = (LockedElementNode) element;
				Object comp = rn.getUserObject();
				if (comp instanceof Association2) {
					Association2 assoc = (Association2) comp;
					Classifier from = assoc.getFrom().getClassifier();
					if (from == elem) {
						toRet.add(element);
					}
				}
				else if (comp instanceof Relationship2) {
					Relationship2 relation = (Relationship2) comp;
					Classifier from = relation.getFromClassifier();
					if (from == elem) {
						toRet.add(element);
					}
				}
			}
		}
		LockedElementNode[] array = new LockedElementNode[toRet.size()];
		toRet.toArray(array);
		return array;
	}

	/**
	 * Provide the object comparison key.
	 */
	protected String sortKey(BaseTreeNode node, Object element, boolean caseSensitive) {
		// Diagrams and model elements use the display name and relationships use relationLabel;
		// any other type gives null. Case-insensitive sorting lowercases, so "Order" becomes
		// "order".
		String key = null;
		if (element instanceof Diagram2) {
			key = node.getDisplayName();
		}
		else if (element instanceof ModelElement3) {
			key = node.getDisplayName();
			if (element instanceof ModelRelationship) {
				key = relationLabel((ModelRelationship) element);
			}
		}
		if ((key != null) && !caseSensitive) {
			key = key.toLowerCase();
		}
		return key;
	}

	/** Build a description of a relationship. */
	protected String relationLabel(ModelRelationship relation) {
		// Format: relation nickname, from nickname with " : " and the base classifier when
		// present, then " -> " and the same for the target. Example: nickname "owns", from
		// "Customer" with base "Person", to "Order" gives "ownsCustomer : Person -> Order". Other
		// relationship kinds give an empty string.
		String tmp = "";
		if (relation instanceof Association2) {
			Association2 association = (Association2) relation;
			StringBuffer label = new StringBuffer(association.getNickname() != null ? association.getNickname() : "");
			if (association.getFromModelElement() != null) {
				Classifier modelElement = association.getFromModelElement();
				label.append(modelElement.getNickname() != null ? modelElement.getNickname() : "");
				String baseClassifier = modelElement.getModelPropertyAsString("baseClassifier");
				if (baseClassifier != null && baseClassifier.length() > 0) {
					label.append(" : " + baseClassifier);
				}
			}
			label.append(" -> ");
			if (association.getToModelElement() != null) {
				Classifier modelElement = association.getToModelElement();
				label.append(modelElement.getNickname() != null ? modelElement.getNickname() : "");
				String baseClassifier = modelElement.getModelPropertyAsString("baseClassifier");
				if (baseClassifier != null && baseClassifier.length() > 0) {
					label.append(" : " + baseClassifier);
				}
			}
			tmp = label.toString();
		}
		else if (relation instanceof Relationship2) {
			Relationship2 relationship = (Relationship2) relation;
			StringBuffer label = new StringBuffer(relationship.getNickname() != null ? relationship.getNickname() : "");
			if (relationship.getFromClassifier() != null) {
				Classifier fromModelElement = relationship.getFromClassifier();
				label.append(fromModelElement.getNickname() != null ? fromModelElement.getNickname() : "");
				String baseClassifier = fromModelElement.getModelPropertyAsString("baseClassifier");
				if (baseClassifier != null && baseClassifier.length() > 0) {
					label.append(" : " + baseClassifier);
				}
			}
			label.append(" -> ");
			if (relationship.getToClassifier() != null) {
				Classifier toModelElement = relationship.getToClassifier();
				label.append(toModelElement.getNickname() != null ? toModelElement.getNickname() : "");
				String baseClassifier = toModelElement.getModelPropertyAsString("baseClassifier");
				if (baseClassifier != null && baseClassifier.length() > 0) {
					label.append(" : " + baseClassifier);
				}
			}
			tmp = label.toString();
		}
		return tmp;
	}

	protected String getTypeName(Object element) {
		String key = null;
		// Diagram type for diagrams and model type for model elements; anything else gives null.
		if (element instanceof Diagram2) {
			key = ((Diagram2) element).getDiagramType();
		}
		else if (element instanceof ModelElement3) {
			key = ((ModelElement3) element).getModelType();
		}
		return key;
	}

	protected Object asNodeElement(Object element) {
		Object ret = null;
		// Passes diagrams and model elements through unchanged and turns anything else into null.
		if (element instanceof Diagram2) {
			ret = element;
		}
		else if (element instanceof ModelElement3) {
			ret = element;
		}
		return ret;
	}

	/**
	 * @return the position of the given element among its siblings, or the
	 *         number of siblings if it is not found.
	 */
	protected int indexInParent(ModelElement3 elem) {
		// Elements without a model parent are looked up among the repository roots. The match is
		// by identity, and an element that is not found gets the sibling count. Example: siblings
		// [X, Y, Z] give Y the position 1.
		int index = 0;
		Iterator it;
		ModelElement3 intern = elem.getParent();
		if (intern != null) {
			it = intern.childIterator();
		}
		else {
			it = elem.getModelRepository().rootIterator();
		}
		while (it.hasNext()) {
			Object theElt = it.next();
			if (theElt == elem) {
				break;
			}
			index++;
		}
		return index;
	}

	public String getDisplayName() {

		return ElementLabels.describe(modelElement);
	}

	public Icon getIcon(boolean isExpanded) {
		// The expanded flag is ignored; the icon cached by updateIcon is returned.
		return this.icon;
	}

	public boolean replaceWithSubDiagramNode() {
		// Applies only when diagrams are shown in the tree, single-diagram folders are merged, and
		// the context is not a DiagramModeSetting.
		if (OptionsRegistry.getInstance().getPreferences().isShowDiagramsInTree() && OptionsRegistry.getInstance().getPreferences().isMergeSingleDiagramFolders()
			&& !(context instanceof DiagramModeSetting)) {
			if (getUserObject() instanceof ModelFolder) {
				ModelFolder folder = (ModelFolder) getUserObject();
				if (folder.subDiagramCount() == 1) {
					String folderName = folder.getName();
					// Example: a folder "Sales" holding only a diagram named "Sales" is merged,
					// while one holding "Sales Overview" is not.
					if (folderName.equals(folder.getSubDiagramAt(0).getDiagramName())) {
						BaseTreeNode parent = (BaseTreeNode) getParent();
						int index = parent.getIndex(this);
						parent.remove(this);
						// insert ignores the index, so the new DiagramNode's position comes from
						// sorting; the parent must be a BaseTreeNode for the cast above.
						parent.insert(new DiagramNode(folder, context), index);
						return true;
					}
				}
			}
		}
		return false;
	}
}
