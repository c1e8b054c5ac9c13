/*
 * Flags a model element as deleted and, recursively, the elements that reference it and its
 * sub-elements, each in its own child action. The public constructor starts an identity-based set,
 * which the private constructor uses as the current recursion path. execute saves the group and
 * revision, then sets the revision, status, fixed-name character and auto-linked flag, and undo
 * restores them.
 */
package app.undo2;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import app.checkin.ModelElement2;

public class DescriptorEditAction extends EditAction {

	private ModelElement2 element;
	private char savedKind;
	private int savedInt;
	private final int revision;

	public DescriptorEditAction(ModelElement2 target, int revision) {
		this(target, revision, Collections.newSetFromMap(new IdentityHashMap<ModelElement2, Boolean>()));
	}

	private DescriptorEditAction(ModelElement2 target, int revision, Set<ModelElement2> path) {
		super(target.getName());
		element = target;
		this.revision = revision;
		// An element already on the path gets no children of its own. Because an element leaves
		// the path once its subtree is built, one reachable through two separate branches is
		// expanded under each branch.
		if (!path.add(target))
			return;
		ModelElement2[] set = target.getReferencedBy();
		int n = set == null ? 0 : set.length;
		if (n > 0) {
			CompositeEditAction[] children = new CompositeEditAction[n];
			for (int i = 0; i < n; i++) {
				// Elements already on the current recursion path are not expanded again, so a cycle
				// among references or sub-elements terminates.
				DescriptorEditAction action = new DescriptorEditAction(set[i], revision, path);
				children[i] = new CompositeEditAction(action, target.getName());
			}
			addChildren(children);
		}
		set = target.getSubElements();
		n = set == null ? 0 : set.length;
		if (n > 0) {
			CompositeEditAction[] children = new CompositeEditAction[n];
			for (int i = 0; i < n; i++) {
				DescriptorEditAction action = new DescriptorEditAction(set[i], revision, path);
				children[i] = new CompositeEditAction(action, target.getName());
			}
			addChildren(children);
		}
		path.remove(target);
	}

	@Override
	public boolean execute() {
		savedKind = element.getGroup();
		savedInt = element.getRevision();
		// Only a new element takes the revision passed to the constructor; every other element
		// gets -1.
		if (element.isNew())
			element.setRevision(revision);
		else
			element.setRevision(-1);
		element.setStatus('D');
		if (element.getFixedName() != null) {
			// the third character of the fixed name mirrors the status
			char[] cs = element.getFixedName().toCharArray();
			cs[2] = 'D';
			element.setFixedName(new String(cs));
		}
		element.setAutoLinked(true);
		return true;
	}

	@Override
	public void undo() {
		element.setRevision(savedInt);
		element.setStatus(savedKind);
		if (element.getFixedName() != null) {
			char[] cs = element.getFixedName().toCharArray();
			cs[2] = savedKind;
			element.setFixedName(new String(cs));
		}
		element.setAutoLinked(false);
	}
}
