package teamwork.merge;

import app.model.ModelElement2;

/**
 * An element of a merge that takes or releases its own change along with the property change
 * that names it (teamwork.ui.ModeStateHandler): its change state (1 taken, 2 released), whether
 * it still counts as changed, and the value it had before the merge, which a release puts back.
 */
public interface ModeElement extends ModelElement2 {

	void setChangeState(int changeState);

	void setChanged(boolean changed);

	Object getOriginalValue();

	void setValue(Object value);
}
