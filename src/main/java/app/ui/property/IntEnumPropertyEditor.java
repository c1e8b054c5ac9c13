/*
 * Base for choice editors that store an integer code in a named model property and show it as a
 * label. Subclasses convert between the two with toLabel and fromLabel. init must bind the element
 * and property name before getValue or setValue is called.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.model.ModelElement3;

public abstract class IntEnumPropertyEditor extends ChoiceModel {
	protected ModelElement3 modelElement;
	protected String propertyName;
	
	public void init(ModelElement3 modelElement, String propertyName) {
		// Binds only once; later calls are ignored.
		if(this.modelElement == null && this.propertyName == null) {
			this.modelElement = modelElement;
			this.propertyName = propertyName;
		}
	}
	
	@Override
	public String getValue() {
		return toLabel(modelElement.getModelPropertyAsInt(propertyName));
	}

	@Override
	public void setValue(String value) {
		int intValue = fromLabel(value);
		// A result of -1 from fromLabel means there is no code, so nothing is recorded or written.
		if(intValue != -1) { 
			CommandHistory.getInstance().recordModelChange(modelElement, propertyName);
			modelElement.setModelPropertyAsInt(propertyName, intValue);
		}
	}
	
	protected abstract String toLabel(int intValue);
	protected abstract int fromLabel(String label);

}
