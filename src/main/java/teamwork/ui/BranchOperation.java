package teamwork.ui;

import teamwork.dialog.OperationDialog;
import app.model8.ActionBase;
import app.model8.ResultHolder;

/**
 * A branch or tag operation with its progress dialog and target action.
 */
public interface BranchOperation {

	OperationDialog getProgress();

	ActionBase getTarget();

	void setTarget(ActionBase base);

	public ResultHolder getOwnerItem();

}
