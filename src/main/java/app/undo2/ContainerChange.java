/*
 * Builds a reversible edit that moves a model element's status to its pending action, together
 * with a tree of related edits gathered when the action is constructed. The constructor walks
 * referencing elements, sub-elements, diagram nodes, the parent, mirror and owner, links whose
 * value names the element's id, list siblings and, for two partition compartment types, the
 * owner's properties and geometry. Each related edit is wrapped in a CompositeEditAction. One
 * ignored list is shared by the whole walk so each element is expanded once. execute() records
 * revision, ordinal and group before changing the element, and undo() writes them back, so undo
 * depends on execute having run first.
 */
package app.undo2;

import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.ProjectComparator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContainerChange extends EditAction {
	private ModelElement2 element;
	/**
	 * Revision read in execute and written back by undo.
	 */
	private int savedMultiplicity;
	/**
	 * Ordinal read in execute; for a new element it also becomes the revision.
	 */
	private int savedUpperBound;
	/**
	 * Group read in execute; undo restores it as the status, and it decides whether execute swaps
	 * the id or sets read-only.
	 */
	private char savedVisibility;
	/**
	 * Id from before execute replaced it with the pending value; left null otherwise, so undo
	 * keeps the id.
	 */
	private String savedName;
	/**
	 * Display name from before execute replaced it with the source name; null when the element was
	 * not new.
	 */
	private String savedLabel;
	/**
	 * Built only when the element has linked elements; undo calls restoreAll on it.
	 */
	private ElementTracker contentChange;

	/**
	 * Starts a full walk with a fresh ignored list, including sub-elements and the parent chain.
	 */
	public ContainerChange(ModelElement2 element) {
		this(element, true, new ArrayList());
	}

	private ContainerChange(ModelElement2 element, boolean fieldChild, List ignored) {
		this(element, fieldChild, ignored, true);
	}

	/**
	 * ignored is passed down through every recursive constructor, so an element reached twice is
	 * expanded only the first time; includeAncestors false skips the parent action.
	 */
	private ContainerChange(ModelElement2 element, boolean fieldChild, List ignored, boolean includeAncestors) {
		super(element.getName());
		this.element = element;
		// An element already in ignored keeps only its name and element, with no children, which
		// ends cycles such as parent to child and back.
		if (ignored != null && (
				ignored.contains(this.element)))
			return;
		if (ignored == null)
			ignored = new ArrayList();
		// Added before any recursion so the nested constructors already see this element as
		// visited.
		ignored.add(this.element);
		ModelElement2[] referencedBy = element.getReferencedBy();
		int count = (referencedBy == null) ? 0 : referencedBy.length;
		if (count > 0) {
			Collection childCollection = new ArrayList();
			for (int i = 0; i < count; i++) {
				CompositeEditAction newChild = null;
				ModelElement2 temp = referencedBy[i];
				// A new referencing element yields a child only when this element is pending 'D'
				// and the referencer is not group 'D' or is itself pending 'D'.
				if (temp.isNew()) {
					if (temp.getGroup() != 'D' || temp
							.getPendingAction() == 'D') {
						EditAction change = null;
						// Example: a kind 'b' element pending 'D', referenced by a new kind 'c'
						// element whose parent is pending 'N', gets a child built without its
						// parent chain.
						if (element.getKind() == 'b' && temp.getKind() == 'c' && temp
								.getParentElement() != null && element
								.getPendingAction() == 'D' && temp
								.getParentElement().getPendingAction() == 'N') {
							change = new ContainerChange(temp, true, ignored, false);
						} else if (element.getPendingAction() == 'D') {
							change = new ContainerChange(temp, true, ignored);
						}
						if (change != null)
							newChild = new CompositeEditAction(change, element.getName());
					}
				} else if (temp.getGroup() == 'D' && temp
						.getOriginalIndex() != -1 && temp
						.getInitialStatus() != 'D') {
					// An existing referencer of group 'D' with an original index other than -1 and
					// an initial status other than 'D' gets a child without sub-elements.
					newChild = new CompositeEditAction(new ContainerChange(temp, false, ignored), element
							.getName());
				}
				if (newChild != null)
					childCollection.add(newChild);
			}
			CompositeEditAction[] children = new CompositeEditAction[childCollection.size()];
			childCollection.toArray(children);
			addChildren(children);
		}
		// fieldChild adds sub-elements and, for kind 'b', the nodes of the related set; these
		// children are built without their own sub-elements.
		if (fieldChild) {
			ModelElement2[] elements = element.getSubElements();
			count = (elements == null) ? 0 : elements.length;
			if (count > 0) {
				CompositeEditAction[] children = new CompositeEditAction[count];
				for (int i = 0; i < count; i++)
					children[i] = new CompositeEditAction(new ContainerChange(elements[i], false, ignored), element
							.getName());
				addChildren(children);
			}
			if (element.getKind() == 'b') {
				// getOrCreateRelatedC is called with false; a null result skips the nodes.
				DiagramElementSet container = element.getOrCreateRelatedC(false);
				if (container != null) {
					ModelElement2[] children = container.getNodes();
					if (children != null && children.length > 0) {
						count = children.length;
						CompositeEditAction[] childArray = new CompositeEditAction[count];
						for (int i = 0; i < count; i++)
							childArray[i] = new CompositeEditAction(new ContainerChange(children[i], false, ignored), element
									.getName());
						addChildren(childArray);
					}
				}
			}
		}
		// The parent goes before this action and keeps its sub-elements only if this call did and
		// this element is not kind 'c'.
		if (includeAncestors) {
			ModelElement2 parent = element.getParentElement();
			if (parent != null)
				setBefore(new CompositeEditAction(
						new ContainerChange(parent, (fieldChild && element
								.getKind() != 'c'), ignored), element
						.getName()));
		}
		// For pending action 'D', related elements and dependents become ElementDependencyChange
		// children without subtrees, each starting its own ignored list, and each property becomes
		// an ElementNode child.
		if (this.element.getPendingAction() == 'D') {
			ModelElement2[] siblings = element.getRelatedElements();
			if (siblings != null) {
				count = (siblings == null) ? 0 : siblings.length;
				CompositeEditAction[] children = new CompositeEditAction[count];
				for (int i = 0; i < count; i++) {
					ModelElement2 temp = siblings[i];
					children[i] = new CompositeEditAction(new ElementDependencyChange(temp, false),
							element.getName());
				}
				addChildren(children);
			}
			ModelElement2[] dependents = element.getDependents();
			if (dependents != null) {
				count = (dependents == null) ? 0 : dependents.length;
				CompositeEditAction[] children = new CompositeEditAction[count];
				for (int i = 0; i < count; i++) {
					ModelElement2 temp = dependents[i];
					children[i] = new CompositeEditAction(new ElementDependencyChange(temp, false),
							element.getName());
				}
				addChildren(children);
			}
			ModelProperty[] props = element.getPropertyList().getProperties();
			if (props != null) {
				count = props.length;
				CompositeEditAction[] children = new CompositeEditAction[count];
				for (int i = 0; i < count; i++)
					children[i] = new CompositeEditAction(new ElementNode(props[i]), element
							.getName());
				addChildren(children);
			}
		} else {
			// Otherwise only group 'D' elements pull in their mirror as the after action, their
			// owner as the inner action, and new group 'D' related or dependent elements as
			// children.
			if (this.element.getGroup() == 'D') {
				if (ignored == null) {
					ignored = new ArrayList();
				}
				ModelElement2 ref = element.getMirror();
				if (ref != null && !ignored.contains(ref)) {
					EditAction refNode = createChange(ref, (fieldChild && element.getKind() != 'c'), ignored);
					setAfter(new CompositeEditAction(refNode, element
							.getName()));
				}
				ModelElement2 owner = element.getOwner();
				if (owner != null && (ignored == null || !ignored
						.contains(owner))) {
					EditAction ownerNode = createChange(owner, (fieldChild && element.getKind() != 'c'), ignored);
					setInner(new CompositeEditAction(ownerNode, element.getName()));
				}
				// A failure here is logged and none of these children are attached, because they
				// are added only after both loops finish.
				try {
					List newChildren = new ArrayList();
					ModelElement2[] relatedElements = element.getRelatedElements();
					if (relatedElements != null) {
						int count2 = (relatedElements == null) ? 0 : relatedElements.length;
						for (int i = 0; i < count2; i++) {
							ModelElement2 temp = relatedElements[i];
							if (temp.isNew() && temp.getGroup() == 'D')
								newChildren.add(new CompositeEditAction(new ContainerChange(temp, false, ignored), element.getName()));
						}
					}
					ModelElement2[] dependentElements = element.getDependents();
					if (dependentElements != null) {
						int count2 = (dependentElements == null) ? 0 : dependentElements.length;
						for (int i = 0; i < count2; i++) {
							ModelElement2 temp = dependentElements[i];
							if (temp.isNew() && temp.getGroup() == 'D')
								newChildren.add(new CompositeEditAction(new ContainerChange(temp, false, ignored), element.getName()));
						}
					}
					if (!newChildren.isEmpty())
						addChildren((CompositeEditAction[]) newChildren
								.toArray(new CompositeEditAction[newChildren.size()]));
				} catch (Exception e) {
					app.util.Logger.log(e);
				}
			}
		}
		// Links in either direction are added only when hasValueNamed matches this element's id,
		// and each link action includes its sub-elements.
		ArrayList linkActions = new ArrayList();
		ModelElement2[] incoming = this.element.getIncomingLinkArray();
		if (incoming != null) {
			for (ModelElement2 link : incoming) {
				if (ModelElement2.hasValueNamed(link, this.element.getId()))
					linkActions.add(new CompositeEditAction(new ContainerChange(link, true, ignored), link.getName()));
			}
		}
		ModelElement2[] outgoing = this.element.getOutgoingLinkArray();
		if (outgoing != null) {
			for (ModelElement2 link : outgoing) {
				if (ModelElement2.hasValueNamed(link, this.element.getId()))
					linkActions.add(new CompositeEditAction(new ContainerChange(link, true, ignored), link.getName()));
			}
		}
		addChildren((CompositeEditAction[]) linkActions
				.toArray(new CompositeEditAction[linkActions.size()]));
		// A sibling becomes a child only if it is new, group 'D', pending 'N' and not yet visited;
		// the array is attached only if one qualifies.
		try {
			List siblings = element.getOrCreateListC(false);
			if (siblings != null) {
				ArrayList peerActions = null;
				int count2 = siblings.size();
				for (int i = 0; i < count2; i++) {
					ModelElement2 sibling = (ModelElement2) siblings.get(i);
					if (ignored.contains(sibling) || !sibling.isNew() || sibling
							.getGroup() != 'D' || sibling
							.getPendingAction() != 'N') {
						continue;
					}
					if (peerActions == null)
						peerActions = new ArrayList();
					ContainerChange newChange = new ContainerChange(sibling, fieldChild, ignored);
					peerActions.add(new CompositeEditAction(newChange, element
							.getName()));
				}
				if (peerActions != null && !peerActions
						.isEmpty())
					addChildren((CompositeEditAction[]) peerActions
							.toArray(new CompositeEditAction[peerActions.size()]));
			}
		} catch (Exception e) {
			app.util.Logger.log(e);
		}
		try {
			// Only kind 'c' elements with one of the two partition type names pull in their owner,
			// and only an owner that is new and not yet visited.
			if (element.getKind() == 'c' && (
					"ActivityPartitionHeader"
							.equals(element.getTypeNameOrDefault())
							|| "ActivitySwimlane2Compartment"
							.equals(element.getTypeNameOrDefault()))) {
				ArrayList newChildren = null;
				ModelElement2 owner = element.getOwnerRef();
				if (owner != null && owner.isNew() && !ignored
						.contains(owner)) {
					// A group 'D' owner becomes a full ContainerChange; any other owner gives
					// ElementNode actions for its unindexed reference properties, its geometry,
					// its caption geometry and its new fields.
					if (owner.getGroup() == 'D') {
						if (newChildren == null)
							newChildren = new ArrayList();
						ContainerChange newChild = new ContainerChange(owner, fieldChild, ignored);
						newChildren.add(new CompositeEditAction(newChild, element
								.getName()));
					} else {
						String[] extRefProps = {"ContainedDiagramElements",
								"compartmentIds", "horizontalPartitionIds",
								"verticalPartitionIds"};
						for (String propName : extRefProps) {
							ModelProperty prop = owner
									.getPropertyList()
									.findProperty(propName);
							if (prop != null && prop
									.isUnindexed() && !ignored
									.contains(prop)) {
								if (newChildren == null)
									newChildren = new ArrayList();
								ElementNode newChild = new ElementNode(prop, true, ignored);
								newChildren.add(new CompositeEditAction(newChild, element
										.getName()));
							}
						}
						String[] geomProps = {"x", "y", "width", "height"};
						newChildren = addGeometryChanges(owner, geomProps, ignored, newChildren);
						ModelProperty captionProp = owner
								.getPropertyList()
								.findProperty("_captionUIModel");
						if (captionProp != null)
							newChildren = addGeometryChanges(captionProp, geomProps, ignored, newChildren);
						ModelElement2[] fields = owner.getContained();
						if (fields != null)
							for (ModelElement2 field : fields) {
								if (!field.isNew() || ignored
										.contains(field))
									continue;
								// A group 'D' field becomes a full ContainerChange, and continue
								// skips its geometry.
								if (field.getGroup() == 'D') {
									if (newChildren == null)
										newChildren = new ArrayList();
									ContainerChange newChild = new ContainerChange(field, fieldChild, ignored);
									newChildren.add(new CompositeEditAction(newChild, element
											.getName()));
									continue;
								}
								newChildren = addGeometryChanges(field, geomProps, ignored, newChildren);
								captionProp = field.getPropertyList().findProperty("_captionUIModel");
								if (captionProp != null) {
									newChildren = addGeometryChanges(captionProp, geomProps, ignored, newChildren);
								}
							}
					}
				}
				if (newChildren != null && !newChildren.isEmpty())
					addChildren((CompositeEditAction[]) newChildren
							.toArray(new CompositeEditAction[newChildren.size()]));
			}
		} catch (Exception e) {
			app.util.Logger.log(e);
		}
	}

	/**
	 * Adds an ElementNode action for each named property found on an element's property list or
	 * among a property's sub-properties. The list is created lazily, so callers must keep the
	 * returned reference, which stays null if nothing matched. Example: x, y, width, height where
	 * only x and y exist gives two actions.
	 */
	private ArrayList addGeometryChanges(Object propOrElement, String[] geomProps, List ignored, ArrayList newChildren) {
		for (String geomProp : geomProps) {
			ModelProperty prop;
			if (propOrElement instanceof ModelElement2) {
				prop = ((ModelElement2) propOrElement).getPropertyList().findProperty(geomProp);
			} else {
				prop = ((ModelProperty) propOrElement).findSubProperty(geomProp);
			}
			if (prop == null || ignored.contains(prop))
				continue;
			if (newChildren == null)
				newChildren = new ArrayList();
			ElementNode newChild = new ElementNode(prop, true, ignored);
			newChildren.add(new CompositeEditAction(newChild, element.getName()));
		}
		return newChildren;
	}

	/**
	 * A group 'D' ancestor pending 'U', 'M' or 'A' gets a full ContainerChange; every other
	 * ancestor gets an ElementTree.
	 */
	private EditAction createChange(ModelElement2 ancestor, boolean includeDescendant, List ignored) {
		EditAction ref = null;
		if (ancestor.getGroup() == 'D') {
			char pendingAction = ancestor.getPendingAction();
			if (pendingAction == 'U' || pendingAction == 'M' || pendingAction == 'A')
				ref = new ContainerChange(ancestor, true, ignored);
		}
		if (ref == null)
			ref = new ElementTree(ancestor, includeDescendant, ignored);
		return ref;
	}

	@Override
	public boolean execute() {
		// All three values are read before any setter runs, so undo sees the state from before
		// execute.
		this.savedMultiplicity = this.element.getRevision();
		this.savedUpperBound = this.element.getOrdinal();
		this.savedVisibility = this.element.getGroup();
		if (this.element.isNew()) {
			this.savedLabel = this.element.getDisplayName();
			this.element.setDisplayName(this.element.getSourceName());
			// The revision takes the ordinal saved just above.
			this.element.setRevision(this.savedUpperBound);
			this.element.setStatus(this.element.getPendingAction());
			this.element.setHidden(true);
			try {
				// Only a group 'D' element pending 'M' with a pending value has its id replaced;
				// savedName keeps the old id for undo.
				if (this.savedVisibility == 'D' && this.element
						.getPendingAction() == 'M' && this.element
						.getPendingValue() != null) {
					this.savedName = this.element.getId();
					this.element.setElementId(this.element.getPendingValue());
				}
			} catch (Exception e) {
				app.util.Logger.log(e);
			}
			ProjectComparator.compare(this.element);
			// Group 'A' elements become read-only; undo clears read-only for every element.
			if (this.savedVisibility == 'A')
				this.element.setReadOnly(true);
		}
		if (this.element.getLinkedElements() != null) {
			this.contentChange = new ElementTracker(this.element);
			this.contentChange.build();
		}
		return true;
	}

	@Override
	public void undo() {
		// Hidden and read-only are set to false by undo whatever they were before execute.
		this.element.setRevision(this.savedMultiplicity);
		this.element.setStatus(this.savedVisibility);
		this.element.setHidden(false);
		try {
			if (this.savedName != null)
				this.element.setElementId(this.savedName);
		} catch (Exception e) {
			app.util.Logger.log(e);
		}
		ProjectComparator.compare(this.element);
		// Display name is restored only when execute replaced it, since the field stays null
		// otherwise.
		if (this.savedLabel != null)
			this.element.setDisplayName(this.savedLabel);
		if (this.contentChange != null)
			this.contentChange.restoreAll();
		this.element.setReadOnly(false);
	}
}
