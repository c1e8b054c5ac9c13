/*
 * Handles a return-type-like element along with its direction, type modifier, default value and
 * initial value. Its "type" property holds a classifier element when the name matches a class in
 * the repository, or plain text otherwise. The type setters are private, so outside code changes
 * the type only through applyDescriptor or setTypeByName.
 */
package app.model.wrapper;

import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model3.SynchBase;
import app.util.Logger;

public class ReturnTypeHandler extends ModelWrapper {

	protected ModelProperty2 getTypeProperty(ModelElement3 f){
		return getModelProperty(f, "type");
	}
	
	public String getTypeText(ModelElement3 f) {
		ModelProperty2 property = getTypeProperty(f);
		return property.getValueAsString();
	}
	
	public ModelElement3 getTypeElement(ModelElement3 f) {
		ModelProperty2 property = getTypeProperty(f);
		Object value = property.getValue();
		if (value instanceof ModelElement3) {
			return (ModelElement3) value;
		}
		return null;
	}
	
	public void applyDescriptor(ModelElement3 f, SynchBase d) {
		String name = d.getIdeName();
		ModelElement3 classifier = ModelUtil.findClassByName(f.getModelRepository(), name);

		if (classifier != null) {
			ModelElement3 currentElement = getTypeElement(f);
			// Writes only when there is no current element or a different one, so a matching
			// classifier leaves the property untouched; lookup uses the IDE name, while the
			// fallback text is the UML name.
			if (currentElement == null || (currentElement != null && currentElement != classifier)) {
				setTypeElement(f, classifier);
			}
		}
		else {
			setTypeText(f, d.getUmlName());
		}	
	}
	
	public void setTypeByName(ModelElement3 f, String typeName, boolean pool) {
		// When pool is false, or no class of that name exists, the name is stored as text; an
		// existing equal element makes the call a no-op.
		if (pool) {
			ModelRepository2 mroot = f.getModelRepository();
			f.getParent();
			
			ModelElement3 currentTypeElement = getTypeElement(f);

			ModelElement3 typeElement = ModelUtil.findClassByName(mroot, typeName);
			
			String currentType = currentTypeElement != null ? currentTypeElement.getName() : null;
			String selectedType = typeElement != null ? typeElement.getName() : null;
			
			if (currentTypeElement != null && typeElement != null) {
				if (currentTypeElement.equals(typeElement)) {
					return;
				}
			}
			
			if (typeElement != null) {
				setTypeElement(f, typeElement);
			}
			else {
				// the name is not found in the model, so there is no type
				// element and the classifier name is set directly
				// to the parameter
				setTypeText(f, typeName);
			}
		}
		else {
			setTypeText(f, typeName);
		}		
	}
	
	private void setTypeText(ModelElement3 f, String typeText) {
		ModelProperty2 property = getTypeProperty(f);
		property.setValue(typeText);
	}
	
	private void setTypeElement(ModelElement3 f, ModelElement3 typeElement) {
		ModelProperty2 property = getTypeProperty(f);
		property.setValue(typeElement);
	}

	/**
	 * Both default-value pairs here share the "defaultValue" property.
	 */
	public void setDefaultValue(ModelElement3 f, String defaultValue) {
		f.setModelPropertyAsString("defaultValue", defaultValue);
	}
	
	public String getDefaultValue(ModelElement3 f) {
		return f.getModelPropertyAsString("defaultValue");
	}
	
	@Override
	public int getCodeModelConnection(ModelElement3 f) {
		// Logs a RuntimeException instead of throwing and returns a fixed value.
		Logger.logException(new RuntimeException("not support"));
		return 3;
	}
		
	@Override
	public void setCodeModelConnection(ModelElement3 f, int connection) {
		Logger.logException(new RuntimeException("not support"));
	}

	public void setDirection(ModelElement3 f, String direction) {
		f.setModelPropertyAsStringSelection("direction", direction);
	}
	
	public String getDirection(ModelElement3 f) {
		return f.getModelPropertyAsStringSelection("direction");
	}

	public void setTypeModifier(ModelElement3 f, String modifier) {
		f.setModelPropertyAsStringSelection("typeModifier", modifier);
	}
	
	public String getTypeModifier(ModelElement3 f) {
		return	f.getModelPropertyAsStringSelection("typeModifier");
	}
	
	public void setDefaultValueText(ModelElement3 f, String defaultValue) {
		f.setModelPropertyAsString("defaultValue", defaultValue);
	}
	
	public String getDefaultValueText(ModelElement3 f) {
		return f.getModelPropertyAsString("defaultValue");
	}

	/**
	 * Reads a separate "initialValue" property, which no method here writes.
	 */
	public String getInitialValue(ModelElement3 f) {
		return f.getModelPropertyAsString("initialValue");
	}
}
