/*
 * Builds an undoable removal of a model element together with follow-up actions taken from its
 * removals, references, sub-elements, parent, related elements and dependents. Each follow-up is
 * wrapped in a CompositeEditAction named after the target, then stored either as a child or in the
 * before, after or inner slot of the base class. execute flags the target as removed, and undo
 * writes back the revision, status and fixed-name character it saved.
 */
package app.undo2;

import app.checkin.ModelElement2;

/**
 * Composite of actions related to an element, performed by flagging the element as removed.
 */
public class ComplexEditAction extends EditAction {
	private ModelElement2 element;
	private char savedKind;
	private int savedInt;

	public ComplexEditAction(ModelElement2 targetElement) {
		super(targetElement.getName());
		element = targetElement;
		ModelElement2[] elements = targetElement.getRemovals();
		int n = elements.length;
		CompositeEditAction[] children = new CompositeEditAction[n];
		for (int i = 0; i < n; i++) {
			// Each element to be removed gets a SimpleFlagAction child, which only toggles that
			// element's removals-allowed flag.
			SimpleFlagAction rootAction = new SimpleFlagAction(elements[i]);
			children[i] = new CompositeEditAction(rootAction, targetElement.getName());
		}
		addChildren(children);
		elements = targetElement.getReferencedBy();
		n = elements == null ? 0 : elements.length;
		if (n > 0) {
			children = new CompositeEditAction[n];
			for (int i = 0; i < n; i++) {
				ElementDependencyChange rootAction = new ElementDependencyChange(elements[i]);
				children[i] = new CompositeEditAction(rootAction, targetElement.getName());
			}
			addChildren(children);
		}
		elements = targetElement.getSubElements();
		n = elements == null ? 0 : elements.length;
		if (n > 0) {
			children = new CompositeEditAction[n];
			for (int i = 0; i < n; i++) {
				ElementDependencyChange rootAction = new ElementDependencyChange(elements[i], false);
				children[i] = new CompositeEditAction(rootAction, targetElement.getName());
			}
			addChildren(children);
		}
		ModelElement2 parent = targetElement.getParentElement();
		if (parent != null) {
			ElementDependencyChange action = new ElementDependencyChange(parent, false);
			CompositeEditAction rootAction = new CompositeEditAction(action, targetElement.getName());
			setBefore(rootAction);
		}
		ModelElement2[] list = targetElement.getRelatedElements();
		n = list == null ? 0 : list.length;
		// setAfter holds a single value, so with several related elements getAfter returns the
		// action for the last one; setInner below behaves the same way.
		for (int i = 0; i < n; i++) {
			ModelElement2 related = list[i];
			ElementDependencyChange action = new ElementDependencyChange(related, false);
			CompositeEditAction rootAction = new CompositeEditAction(action, targetElement.getName());
			setAfter(rootAction);
		}
		list = targetElement.getDependents();
		n = list == null ? 0 : list.length;
		for (int i = 0; i < n; i++) {
			ModelElement2 related = list[i];
			ElementDependencyChange action = new ElementDependencyChange(related, false);
			CompositeEditAction rootAction = new CompositeEditAction(action, targetElement.getName());
			setInner(rootAction);
		}
	}

	@Override
	public boolean execute() {
		savedInt = element.getRevision();
		savedKind = element.getGroup();
		// A new element keeps its revision when its group is 'A' and gets 0 otherwise, and an
		// element that is not new gets -1. For example, a new element in group 'B' with revision 5
		// ends at 0, and undo sets 5 back.
		if (element.isNew()) {
			if (savedKind != 'A')
				element.setRevision(0);
		} else {
			element.setRevision(-1);
		}
		element.setStatus('D');
		if (element.getFixedName() != null) {
			// the third character of the fixed name mirrors the status
			char[] cs = element.getFixedName().toCharArray();
			cs[2] = 'D';
			element.setFixedName(new String(cs));
		}
		element.setRemovalsAllowed(true);
		return true;
	}

	@Override
	public void undo() {
		element.setRevision(savedInt);
		element.setStatus(savedKind);
		if (element.getFixedName() != null) {
			char[] cs = element.getFixedName().toCharArray();
			// Undo puts the saved group into the same character, so the fixed name follows the
			// restored status.
			cs[2] = savedKind;
			element.setFixedName(new String(cs));
		}
		element.setRemovalsAllowed(false);
	}
}
