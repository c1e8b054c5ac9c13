/*
 * Builds a step that sets an element's revision to its original index and its pending action to
 * 'N'. Its children rename values in the properties the element refers to, merge its _modelViews
 * property, act on its counterpart and repeat the step for tagged-value container entries. While
 * building, it also copies the model's useCaseDescriptionDiagramId value onto the element. Each of
 * the two guarded blocks logs its own failure, so an error in one does not stop the other.
 */
package app.undo2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.util.Logger;

public class TaggedValueEditAction extends EditAction {

	private ModelElement2 element;
	private int savedIntA;
	private int savedIntB;
	private char savedKind;

	public TaggedValueEditAction(ModelElement2 target) {
		this(target, null);
	}

	private TaggedValueEditAction(ModelElement2 target, Collection handled) {
		super(target.getName());
		element = target;
		List<CompositeEditAction> list = new ArrayList<CompositeEditAction>();
		String modified = element.getId();
		String previous = element.getPendingValue();
		ModelProperty[] set = element.getPropertyRefs();
		if (set != null) {
			for (ModelProperty property : set) {
				// Arguments go as id then pending value, the reverse of the order
				// TaggedValueAction passes to its rename command.
				MarkedRenameCommand command = new MarkedRenameCommand(property, modified, previous);
				list.add(new CompositeEditAction(command, element.getName()));
			}
		}
		if (target.getKind() == 'a' && target.getGroup() == 'A' && target.getPendingAction() == 'A') {
			ModelProperty property = target.getPropertyList().findProperty("_modelViews");
			if (property != null) {
				OverwriteMergeCommand command = new OverwriteMergeCommand(property, property.getBoundsCollection(), null, true);
				list.add(new CompositeEditAction(command, element.getName()));
			}
		}
		try {
			ModelElement2 counterpart = target.getCounterpart();
			if (counterpart != null) {
				ElementDependencyChange action = new ElementDependencyChange(counterpart);
				// The counterpart action is added at once, so it precedes every child collected in
				// the list, which is added at the end.
				addChildren(new CompositeEditAction[] { new CompositeEditAction(action, element.getName()) });
			}
			String key = "useCaseDescriptionDiagramId";
			app.model.ModelProperty defined = target.getModel().getProperty(key);
			if (defined != null) {
				ModelProperty prop = target.getPropertyList().findProperty(key);
				// This property change happens while the tree is built, not in execute, and undo
				// does not reverse it. A missing property is created from the model's definition
				// with 'U' and -1 passed to its constructor and is given the model value.
				if (prop == null) {
					prop = new ModelProperty('U', key, -1, defined);
					prop.setValue(defined.getValue(), false);
					prop.setElementRef(target);
					target.getPropertyList().addProperty(prop);
				} else {
					Object modifiedValue = prop.getValue();
					// A null model value is compared as null, so the element's value is cleared
					// when it holds one.
					if (!java.util.Objects.equals(defined.getValue(), modifiedValue)) {
						prop.setValue(defined.getValue(), false);
					}
				}
			}
		} catch (Exception ex) {
			Logger.logException(ex);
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
						// The handled set starts only when entries exist and includes the top
						// element, so entries seen before are not expanded again.
						if (handled == null) {
							handled = new HashSet();
							handled.add(target);
						}
						for (int i = 0; i < navi; i++) {
							ModelElement2 descendant = subset[i];
							if (handled.contains(descendant))
								continue;
							handled.add(descendant);
							TaggedValueEditAction child = new TaggedValueEditAction(descendant, handled);
							list.add(new CompositeEditAction(child, descendant.getName()));
						}
					}
				}
			}
		} catch (Exception ex) {
			Logger.logException(ex);
		}
		if (list.size() > 0) {
			addChildren(list.toArray(new CompositeEditAction[list.size()]));
		}
	}

	@Override
	public boolean execute() {
		savedIntB = element.getOriginalIndex();
		savedIntA = element.getRevision();
		// The pending action is saved before being set to 'N' so that undo can put it back along
		// with the revision.
		savedKind = element.getPendingAction();
		element.setRevision(savedIntB);
		element.setPendingAction('N');
		return true;
	}

	@Override
	public void undo() {
		element.setRevision(savedIntA);
		element.setPendingAction(savedKind);
	}
}
