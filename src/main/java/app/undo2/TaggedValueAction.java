/*
 * Builds a step that sets an element's revision to its ordinal, with children that rename the
 * value in each property pointing back to the element. Further children merge its _modelViews
 * property in one case and repeat the whole action for the entries of a tagged-value container.
 * Failures while expanding containers are logged, and the children gathered so far are still
 * added.
 */
package app.undo2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.util.Logger;

public class TaggedValueAction extends EditAction {

	private ModelElement2 element;
	private int savedIntA;
	private int savedIntB;

	public TaggedValueAction(ModelElement2 target) {
		this(target, null);
	}

	public TaggedValueAction(ModelElement2 target, Collection handled) {
		super(target.getName());
		element = target;
		List list = new ArrayList();
		String modified = element.getId();
		String previous = element.getPendingValue();
		ModelProperty[] set = element.getPropertyBackrefs();
		if (set != null) {
			for (ModelProperty property : set) {
				// Each rename command gets the pending value first and the element's id second.
				SimpleRenameCommand command = new SimpleRenameCommand(property, previous, modified);
				list.add(new CompositeEditAction(command, element.getName()));
			}
		}
		// Only an element with kind 'a', group 'A' and pending action 'A' gets the _modelViews
		// merge.
		if (target.getKind() == 'a' && target.getGroup() == 'A' && target.getPendingAction() == 'A') {
			ModelProperty property = target.getPropertyList().findProperty("_modelViews");
			if (property != null) {
				OverwriteMergeCommand command = new OverwriteMergeCommand(property, property.getBoundsCollection(), null, true);
				list.add(new CompositeEditAction(command, element.getName()));
			}
		}
		try {
			if (("TaggedValueContainer".equals(target.getTypeNameOrDefault())
					|| "TaggedValueDefinitionContainer".equals(target.getTypeNameOrDefault())) && target.getGroup() == 'A' && target.getPendingAction() == 'A') {
				ModelElement2[] subset = null;
				if ("TaggedValueContainer".equals(target.getTypeNameOrDefault())) {
					subset = target.getTaggedValues();
				} else if ("TaggedValueDefinitionContainer".equals(target.getTypeNameOrDefault())) {
					subset = target.getTaggedDefinitions();
				}
				if (subset != null) {
					int navi = subset.length;
					if (navi > 0) {
						// The handled set is created only when a container has entries, and it
						// includes the top element, so a nested entry already seen, or the top
						// element itself, is skipped.
						if (handled == null) {
							handled = new HashSet();
							handled.add(target);
						}
						for (int i = 0; i < navi; i++) {
							ModelElement2 descendant = subset[i];
							if (handled.contains(descendant))
								continue;
							handled.add(descendant);
							TaggedValueAction child = new TaggedValueAction(descendant, handled);
							list.add(new CompositeEditAction(child, descendant.getName()));
						}
					}
				}
			}
		} catch (Exception ex) {
			Logger.logException(ex);
		}
		if (list.size() > 0) {
			addChildren((CompositeEditAction[]) list.toArray(new CompositeEditAction[list.size()]));
		}
	}

	@Override
	public boolean execute() {
		// Undo restores the revision saved here; the ordinal itself never changes.
		savedIntB = element.getOrdinal();
		savedIntA = element.getRevision();
		element.setRevision(savedIntB);
		return true;
	}

	@Override
	public void undo() {
		element.setRevision(savedIntA);
	}
}
