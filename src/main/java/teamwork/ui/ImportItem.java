/*
 * Mutable holder pairing a source item reference with a target model item, an alternative target,
 * a merge-selection node and free-form data. Each field starts null and is set only through its
 * setter, with no checks.
 */
package teamwork.ui;

import app.model.ItemRef;
import app.model.ModelItem;

public class ImportItem {
	private ItemRef source;
	private ModelItem target;
	private ModelItem altTarget;
	private MergeSelection node;
	private Object data;

	public ItemRef getSource() {
		return source;
	}

	public void setSource(ItemRef source) {
		this.source = source;
	}

	public ModelItem getTarget() {
		return target;
	}

	public void setTarget(ModelItem target) {
		this.target = target;
	}

	public MergeSelection getNode() {
		return node;
	}

	public void setNode(MergeSelection node) {
		this.node = node;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public ModelItem getAltTarget() {
		return altTarget;
	}

	public void setAltTarget(ModelItem altTarget) {
		this.altTarget = altTarget;
	}
}
