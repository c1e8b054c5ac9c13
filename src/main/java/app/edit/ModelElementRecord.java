package app.edit;

import app.model.ModelElement3;
import app.undo.ModelUndoBase;

/**
 * The undo record of a model element taken before its master view changes: it keeps the id of the
 * view that was the element's master view, and each undo or redo puts the kept view back as the
 * master view and keeps the one it replaced.
 */
public class ModelElementRecord extends ModelUndoBase {

	private ModelElement3 element;
	private String masterViewId;

	public ModelElementRecord(ModelElement3 element) {
		this.element = element;
		this.masterViewId = element == null ? null : element.getMasterModelViewId();
	}

	@Override
	public void apply() {
		if (element != null) {
			String current = element.getMasterModelViewId();
			element.setMasterModelViewId(masterViewId);
			masterViewId = current;
		}
	}

	@Override
	public void clear() {
		element = null;
	}
}
