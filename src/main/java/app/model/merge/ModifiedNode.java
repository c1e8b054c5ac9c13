/*
 * Parent node that is labelled and valued by its definition's value string. Two definitions differ
 * unless both are null or both have equal values, where two null values count as equal; a single
 * missing definition always counts as different.
 */
package app.model.merge;

import app.model.ModelDefinition;

public class ModifiedNode extends ParentNode{
	
	public ModifiedNode(ViewBuilder owner, ModelDefinition model, ParentNode parent) {
		super(owner, parent);
		setCurrent(model);
	}

	protected String getLabel(ModelDefinition value) {
		if(value!=null){
			return value.getValue();
		}
		return null;
	}
	
	protected String getValue(ModelDefinition value) {
		if(value!=null){
			return value.getValue();
		}
		return null;
	}

	protected boolean isDifferent(ModelDefinition model1, ModelDefinition model2) {

		if(model1!=null && model2!=null){
			String value1 = model1.getValue();
			String value2 = model2.getValue();
			if(equalsNullable(value1,value2)){
				return false;
			}
		}else if(model1==null && model2==null){
			return false;
		}
		
		return true;
	}

}
