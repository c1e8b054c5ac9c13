/*
 * Contract for branch or tag dialogs: a progress dialog, a settable target action and a result
 * holder.
 */
package teamwork.ui;

import app.dialog.BaseDialog2;
import app.model8.ActionBase;
import app.model8.ResultHolder;

public interface BranchOperation {

	BaseDialog2 getProgress();

	ActionBase getTarget();

	void setTarget(ActionBase base);

	public ResultHolder getOwnerItem();

}
