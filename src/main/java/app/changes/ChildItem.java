package app.changes;

import app.model.RuleB;

/**
 * An element deleted from a diagram: its id, model type, and the id of the model element or
 * diagram it was under.
 */
public class ChildItem extends RuleB {

	private Object modelType;
	private String parentId;

	public ChildItem(String id) {
		super(id);
	}

	public Object getModelType() {
		return modelType;
	}

	public void setModelType(Object modelType) {
		this.modelType = modelType;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
