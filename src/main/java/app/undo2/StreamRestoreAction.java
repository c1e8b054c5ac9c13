/*
 * Copies, in the opposite direction, a change entry's merged stream, index and state into its old
 * stream, revision and type, and undo restores those three from values saved first. Child
 * properties that are not yet in the shared handled collection become ElementNode children.
 */
package app.undo2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.checkin.ChangeEntry;
import app.checkin.ModelProperty;

public class StreamRestoreAction extends EditAction {

	private ChangeEntry element;
	private InputStream savedStreamA;
	private InputStream savedStreamB;
	private int savedIntA;
	private int savedIntB;
	private char savedCharA;
	private char savedCharB;

	public StreamRestoreAction(ChangeEntry target) {
		// A fresh HashSet starts the handled collection for a top-level action.
		this(target, new HashSet());
	}

	public StreamRestoreAction(ChangeEntry target, Collection handled) {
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
					ElementNode node = new ElementNode(property, true, handled);
					list.add(new CompositeEditAction(node, this.getName()));
				}
			}
		}
		if (list != null && !list.isEmpty())
			addChildren(list.toArray(new CompositeEditAction[list.size()]));
	}

	@Override
	public boolean execute() {
		savedStreamA = element.getOldStream();
		savedStreamB = element.getMergedStream();
		savedIntA = element.getRevision();
		savedIntB = element.getIndex();
		savedCharA = element.getGroup();
		savedCharB = element.getState();
		element.setOldStream(savedStreamB);
		element.setRevision(savedIntB);
		// The type receives the state value, but undo gives it the saved group, so after undo the
		// type equals the group read at execute time.
		element.setType(savedCharB);
		return true;
	}

	@Override
	public void undo() {
		element.setOldStream(savedStreamA);
		element.setRevision(savedIntA);
		element.setType(savedCharA);
	}
}
