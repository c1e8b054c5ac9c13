/*
 * Sets an element's auto-linked flag and holds as children one DescriptorEditAction per referrer,
 * each carrying the element's revision.
 */
package app.undo2;

import app.checkin.ModelElement2;

public class FlagEditAction extends EditAction {

	private ModelElement2 element;

	public FlagEditAction(ModelElement2 targetElement) {
		super(targetElement.getName());
		this.element = targetElement;
		ModelElement2[] refs = targetElement.getReferrers();
		int navi = refs.length;
		CompositeEditAction[] children = new CompositeEditAction[navi];
		for (int i = 0; i < navi; i++) {
			// The revision is read once here, while the tree is built, not when execute runs.
			DescriptorEditAction rootAction = new DescriptorEditAction(refs[i], targetElement.getRevision());
			children[i] = new CompositeEditAction(rootAction, targetElement.getName());
		}
		addChildren(children);
	}

	@Override
	public boolean execute() {
		element.setAutoLinked(true);
		return true;
	}

	@Override
	public void undo() {
		element.setAutoLinked(false);
	}
}
