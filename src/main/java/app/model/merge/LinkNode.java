/*
 * Root-level parent node with no parent. It never reports a difference, its label is always its
 * display name whatever definition is passed, and its value is the definition's value string.
 */
package app.model.merge;

import app.model.ModelDefinition;

public class LinkNode extends ParentNode{

	public LinkNode(ViewBuilder billder, ModelDefinition model) {
		super(billder, null);
		setCurrent(model);
	}
	
	protected boolean isDifferent(ModelDefinition model1, ModelDefinition model2) {
		return false;
	}

	protected String getLabel(ModelDefinition value) {
		return getDisplayName();
	}

	protected String getValue(ModelDefinition value) {
		if(value!=null){
			return value.getValue();
		}
		return null;
	}

}
