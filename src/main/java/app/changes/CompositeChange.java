package app.changes;

import java.util.List;

import app.model.ChangeItem;

/**
 * A change made of other changes, applied to one target of the project: the target (null while the
 * project lacks it) and the changes it holds.
 */
public interface CompositeChange extends ChangeItem {

	Object getTarget();

	List<ChangeItem> getChildren();
}
