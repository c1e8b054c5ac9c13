/*
 * Builds a reversible edit that gives an element status 'D' and hides it, with child actions for
 * the elements tied to it. The constructor recurses through referencing elements, sub-elements,
 * related elements, dependents, links whose value names the element's id, child nodes and property
 * connectors, sharing an ignored list so each element is expanded once; connectors start a
 * separate walk with a fresh list. execute() records group, pending action, revision, id and
 * pending value before changing them, and undo() writes those back, so undo must follow execute.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.ProjectComparator;
import app.model.ModelDefinition;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ElementDependencyChange extends EditAction {
	private ModelElement2 element;
	/**
	 * Group saved by execute and restored as the status by undo.
	 */
	private char visibility;
	/**
	 * Pending action saved by execute.
	 */
	private char kind;
	/**
	 * Revision saved by execute; a saved -1 makes undo restore the pending action instead of the
	 * revision.
	 */
	private int multiplicity;
	/**
	 * Id from before execute; undo always writes it back.
	 */
	private String savedId;
	/**
	 * Pending value from before execute, restored by undo.
	 */
	private String defaultName;
	/**
	 * Built when linked elements exist and their count is not one.
	 */
	private ElementTracker contentChange;
	/**
	 * ElementTree run by execute when the single linked element needs persisting and is group 'U';
	 * undone last.
	 */
	private EditAction childChange;

	public ElementDependencyChange(ModelElement2 element) {
		this(element, true, new ArrayList());
	}

	/**
	 * Starts a walk with a fresh ignored list; includeSubtree false skips sub-elements.
	 */
	ElementDependencyChange(ModelElement2 element, boolean includeSubtree) {
		this(element, includeSubtree, new ArrayList());
	}

	ElementDependencyChange(ModelElement2 element, boolean includeSubtree, List ignored) {
		super(element.getName());
		this.element = element;
		// A repeat visit leaves this action without children.
		if (ignored.contains(element))
			return;
		ignored.add(element);
		ModelElement2[] referencedBy = element.getReferencedBy();
		int count = (referencedBy == null) ? 0 : referencedBy.length;
		if (count > 0) {
			List children = new ArrayList();
			for (int i = 0; i < count; i++) {
				// Referencing elements recurse with their own sub-elements, unlike sub-elements,
				// related elements and dependents.
				if (!ignored.contains(referencedBy[i]))
					children.add(new CompositeEditAction(new ElementDependencyChange(referencedBy[i], true, ignored),
							element.getName()));
			}
			addChildren((CompositeEditAction[]) children.toArray(new CompositeEditAction[children.size()]));
		}
		if (includeSubtree) {
			ModelElement2[] children = element.getSubElements();
			count = (children == null) ? 0 : children.length;
			if (count > 0) {
				List childList = new ArrayList();
				for (int i = 0; i < count; i++) {
					if (!ignored.contains(children[i]))
						childList.add(new CompositeEditAction(new ElementDependencyChange(children[i], false, ignored), element.getName()));
				}
				addChildren((CompositeEditAction[]) childList.toArray(new CompositeEditAction[childList.size()]));
			}
		}
		ModelElement2[] relatedElements = element.getRelatedElements();
		if (relatedElements != null) {
			count = (relatedElements == null) ? 0 : relatedElements.length;
			List relatedList = new ArrayList();
			for (int i = 0; i < count; i++) {
				if (!ignored.contains(relatedElements[i]))
					relatedList.add(new CompositeEditAction(new ElementDependencyChange(relatedElements[i], false, ignored), element.getName()));
			}
			addChildren((CompositeEditAction[]) relatedList.toArray(new CompositeEditAction[relatedList.size()]));
		}
		ModelElement2[] elements = element.getDependents();
		if (elements != null) {
			count = (elements == null) ? 0 : elements.length;
			List elementList = new ArrayList();
			for (int i = 0; i < count; i++) {
				ModelElement2 next = elements[i];
				if (!ignored.contains(next))
					elementList.add(new CompositeEditAction(new ElementDependencyChange(next, false, ignored), element.getName()));
				try {
					// A kind 'c' dependent with type name Association also pulls in its parent
					// element, without subtree, when that parent is not yet visited.
					if (next.getKind() == 'c' && "Association"
							.equals(next.getTypeNameOrDefault())) {
						ModelElement2 parentTemp = next.getParentElement();
						if (parentTemp != null) {
							if (!ignored.contains(parentTemp))
								elementList.add(new CompositeEditAction(
										new ElementDependencyChange(parentTemp, false, ignored), element.getName()));
						}
					}
				} catch (Exception e) {
					app.util.Logger.log(e);
				}
			}
			addChildren((CompositeEditAction[]) elementList
					.toArray(new CompositeEditAction[elementList.size()]));
		}
		ArrayList linkActions = new ArrayList();
		ModelElement2[] incoming = this.element.getIncomingLinkArray();
		if (incoming != null) {
			for (ModelElement2 link : incoming) {
				if (!ignored.contains(link)
						&& ModelElement2.hasValueNamed(link, this.element.getId()))
					linkActions.add(new CompositeEditAction(new ElementDependencyChange(link, true, ignored),
							link.getName()));
			}
		}
		ModelElement2[] outgoing = this.element.getOutgoingLinkArray();
		if (outgoing != null) {
			// Outgoing links and child nodes share the ignored list, so an element already visited
			// gets an action with no children.
			for (ModelElement2 link : outgoing) {
				if (ModelElement2.hasValueNamed(link, this.element.getId()))
					linkActions.add(new CompositeEditAction(new ElementDependencyChange(link, true, ignored),
							link.getName()));
			}
		}
		if (!linkActions.isEmpty())
			addChildren((CompositeEditAction[]) linkActions
					.toArray(new CompositeEditAction[linkActions.size()]));
		// Child nodes recurse with their subtrees; a node already visited gets an action with no
		// children.
		ModelElement2[] children2 = this.element.getChildren().getNodes();
		if (children2 != null) {
			ArrayList childActions = new ArrayList();
			for (ModelElement2 child : children2)
				childActions.add(new CompositeEditAction(new ElementDependencyChange(child, true, ignored),
						child.getName()));
			if (!childActions.isEmpty())
				addChildren((CompositeEditAction[]) childActions
						.toArray(new CompositeEditAction[childActions.size()]));
		}
		try {
			ModelProperty[] props = this.element.getPropertyList().getProperties();
			if (props != null) {
				ArrayList connectorActions = new ArrayList();
				for (ModelProperty prop : props) {
					ModelElement2[] connectors = prop.getConnectors();
					if (connectors != null) {
						// Each connector uses the public constructor, which starts a new ignored
						// list, so elements seen in this walk can be expanded again there.
						for (ModelElement2 connector : connectors)
							connectorActions.add(new CompositeEditAction(
									new ElementDependencyChange(connector), connector.getName()));
					}
				}
				if (!connectorActions.isEmpty())
					addChildren((CompositeEditAction[]) connectorActions
							.toArray(new CompositeEditAction[connectorActions.size()]));
			}
		} catch (Exception e) {
			app.util.Logger.log(e);
		}
		try {
			// Example: with definitions A, B and C in the pending property for element B, an
			// OverwriteMergeCommand child gets A and C; if no definition is named B, no command is
			// added.
			if (element.hasFix()) {
				ModelProperty pendingProperty = element.getPendingProperty();
				if (pendingProperty != null) {
					Object obj = pendingProperty.getValue();
					if (obj instanceof ModelDefinition[]) {
						boolean includesTarget = false;
						ModelDefinition[] defs = (ModelDefinition[]) obj;
						int count2 = defs.length;
						for (int i = 0; i < count2; i++) {
							if (defs[i].getName().equals(element.getName())) {
								includesTarget = true;
								break;
							}
						}
						if (includesTarget) {
							Collection requiredMergeChildren = new ArrayList();
							for (int i = 0; i < count2; i++) {
								ModelDefinition def = defs[i];
								if (!def.getName().equals(element.getName()))
									requiredMergeChildren.add(def);
							}
							CompositeEditAction childAction = new CompositeEditAction(
									new OverwriteMergeCommand(pendingProperty,
											requiredMergeChildren, null, true),
									pendingProperty.qualifiedName());
							addChildren(new CompositeEditAction[] { childAction });
						}
					}
				}
			}
		} catch (Exception e) {
			app.util.Logger.log(e);
		}
		return;
	}

	@Override
	public boolean execute() {
		// All five values are read before any setter runs.
		this.visibility = this.element.getGroup();
		this.kind = this.element.getPendingAction();
		this.multiplicity = this.element.getRevision();
		this.savedId = this.element.getId();
		this.defaultName = this.element.getPendingValue();
		if (this.element.isNew()) {
			// A new element with ordinal above zero takes its group as pending action, except that
			// group 'U' pending 'D' keeps 'D', and takes its pending value as id when that
			// differs.
			if (this.element.getOrdinal() > 0) {
				this.element.setPendingAction(this.visibility);
				try {
					if (this.visibility == 'U'
							&& this.kind == 'D')
						this.element.setPendingAction('D');
				} catch (Exception e) {
					app.util.Logger.log(e);
				}
				try {
					String sourceId = this.element.getPendingValue();
					if (sourceId != null && !sourceId.equals(this.element.getId()))
						this.element.setElementId(sourceId);
				} catch (Exception e) {
					app.util.Logger.log(e);
				}
			}
		} else {
			// Existing elements get revision -1 instead.
			this.element.setRevision(-1);
		}
		this.element.setStatus('D');
		// The fixed name is recomputed only when one is set, using status 'D' and the possibly new
		// id.
		if (this.element.getFixedName() != null)
			this.element.setFixedName(ProjectComparator.compare(
					this.element.getKind(),
					'D',
					this.element.getId()));
		this.element.setHidden(true);
		ModelElement2[] linked = this.element.getLinkedElements();
		// With exactly one linked element, an ElementTree runs on it only if it needsPersist and
		// is group 'U'; any other count builds a tracker.
		if (linked != null)
			if (linked.length == 1) {
				ModelElement2 match = linked[0];
				if (match.needsPersist()
						&& match.getGroup() == 'U') {
					this.childChange = new ElementTree(match);
					this.childChange.execute();
				}
			} else {
				this.contentChange = new ElementTracker(this.element);
				this.contentChange.build();
			}
		return true;
	}

	@Override
	public void undo() {
		// Id is restored first so the fixed name below is recomputed from the restored id and
		// group.
		this.element.setElementId(this.savedId);
		this.element.setPendingValue(this.defaultName);
		if (this.multiplicity == -1) {
			this.element.setPendingAction(this.kind);
		} else {
			this.element.setRevision(this.multiplicity);
		}
		this.element.setStatus(this.visibility);
		if (this.element.getFixedName() != null)
			this.element.setFixedName(ProjectComparator.compare(
					this.element.getKind(),
					this.visibility,
					this.element.getId()));
		this.element.setHidden(false);
		if (this.contentChange != null)
			this.contentChange.restoreAll();
		// The child tree is undone after this element's own values are back.
		if (this.childChange != null)
			this.childChange.undo();
	}
}
