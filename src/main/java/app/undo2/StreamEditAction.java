/*
 * Builds a step that sets a change entry's merged stream, index and state equal to its old stream,
 * revision and group. Child properties that are not yet in the shared handled collection get
 * ElementDependencyNode children. The same collection is passed on while the children are built,
 * so properties already recorded in it are skipped.
 */
package app.undo2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.checkin.ChangeEntry;
import app.checkin.ModelProperty;

public class StreamEditAction extends EditAction {

	private ChangeEntry element;
	private InputStream savedStreamA;
	private InputStream savedStreamB;
	private int savedIntA;
	private int savedIntB;
	private char savedCharA;
	private char savedCharB;

	public StreamEditAction(ChangeEntry target) {
		// A fresh HashSet starts the shared handled collection for a top-level action.
		this(target, new HashSet());
	}

	public StreamEditAction(ChangeEntry target, Collection handled) {
		super(target.getName());
		element = target;
		handled.add(element);
		List<CompositeEditAction> list = null;
		List<ModelProperty> children = target.getChildren();
		if (children != null) {
			list = new ArrayList<CompositeEditAction>();
			for (int i = 0, n = children.size(); i < n; i++) {
				ModelProperty property = children.get(i);
				if (!handled.contains(property)) {
					ElementDependencyNode node = new ElementDependencyNode(property, true, handled);
					list.add(new CompositeEditAction(node, this.getName()));
				}
			}
		}
		if (list != null && !list.isEmpty())
			addChildren(list.toArray(new CompositeEditAction[list.size()]));
	}

	@Override
	public boolean execute() {
		// All six values are saved, but undo uses only the three that execute changes: merged
		// stream, index and state.
		savedStreamA = element.getOldStream();
		savedStreamB = element.getMergedStream();
		savedIntA = element.getRevision();
		savedIntB = element.getIndex();
		savedCharA = element.getGroup();
		savedCharB = element.getState();
		element.setMergedStream(savedStreamA);
		element.setIndex(savedIntA);
		element.setState(savedCharA);
		return true;
	}

	@Override
	public void undo() {
		element.setMergedStream(savedStreamB);
		element.setIndex(savedIntB);
		element.setState(savedCharB);
	}

}
