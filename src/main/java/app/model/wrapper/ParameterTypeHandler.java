/*
 * Reads and writes the type of a parameter-like element, along with its direction, type modifier
 * and default value. The "type" property holds either a model element, for a classifier found in
 * the repository, or plain text when no class matches. Writers look the name up with
 * ModelUtil.findClassByName and store the element when one is found, falling back to text
 * otherwise. Some readers return the raw value, while getTypeValue treats blank text as no type.
 * One shared instance is available through getInstance3.
 */
package app.model.wrapper;

import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model3.SynchBase;
import app.util.Logger;

public class ParameterTypeHandler extends ModelWrapper {

	/**
	 * Created on the first getInstance3 call and reused afterwards.
	 */
	private static ParameterTypeHandler instance6;
	
	protected ModelProperty2 getTypeProperty(ModelElement3 f) {
		return getModelProperty(f, "type");  
	}
	
	/**
	 * Checks the raw value only, so a blank string counts as a type here even though getTypeValue
	 * reports it as null.
	 */
	public boolean isTypeNull(ModelElement3 f) {
		ModelProperty2 property = getTypeProperty(f);
		return (property.getValue() == null);
	}
	
	public String getTypeText(ModelElement3 f) {
		ModelProperty2 property = getTypeProperty(f);
		return property.getValueAsString();
	}
	
	/**
	 * A classifier element shows as its qualified name, text shows as written, and any other value
	 * goes through toString; a blank string becomes null via getTypeValue.
	 */
	public String getTypeDisplayString(ModelElement3 modelElement) {
		Object type = getTypeValue(modelElement);
		String text = null;
		if (type instanceof String) {
			text = (String) type;
		}
		else if (type instanceof ModelElement3) {
			ModelElement3 typeElement = (ModelElement3) type;
			text = ModelUtil.getQualifiedName(typeElement);
		}
		else if (type != null) {
			text = type.toString();
		}
		return text;	
	}
	
	public Object getTypeValue(ModelElement3 methodCallArgument) {
		ModelProperty2 property = getTypeProperty(methodCallArgument);
		Object value = property.getValue();
		// Whitespace-only text, for example "  ", is treated as no type and returned as null.
		if (value instanceof String && ((String)value).trim().length() == 0) {
			value = null;
		}
		return value;
	}
	
	public ModelElement3 getTypeElement(ModelElement3 f) {
		ModelProperty2 property = getTypeProperty(f);
		Object value = property.getValue();
		if (value instanceof ModelElement3) {
			return (ModelElement3) value;
		}
		return null;
	}
	
	public void applyDescriptor(ModelElement3 methodCallArgument, SynchBase descriptor) {
		String name = descriptor.getIdeName();
		// The class is looked up by its IDE name, but the fallback below stores the UML name, so a
		// descriptor's two names play different roles.
		ModelElement3 classifier = ModelUtil.findClassByName(methodCallArgument.getModelRepository(), name);
		if (classifier != null) {
			ModelElement3 currentElement = getTypeElement(methodCallArgument);
			if (currentElement != null) {
				// Identity comparison: when the classifier is already the type, the property is
				// not rewritten.
				if (currentElement == classifier) {
					return;
				}
			}
			setTypeElement(methodCallArgument, classifier);
		}
		else {
			setTypeText(methodCallArgument, descriptor.getUmlName());
		}
	}
	
	public void setTypeByName(ModelElement3 methodCallArgument, String typeName, boolean pool) {
		// With pool false, the name is always stored as text, even if a class of that name exists.
		if (pool) {
			ModelRepository2 mroot = methodCallArgument.getModelRepository();
			methodCallArgument.getParent();
			
			ModelElement3 currentTypeElement = getTypeElement(methodCallArgument);

			ModelElement3 typeElement = ModelUtil.findClassByName(mroot, typeName);
			
			String currentType = currentTypeElement != null ? currentTypeElement.getName() : null;
			String selectedType = typeElement != null ? typeElement.getName() : null;
			
			if (currentTypeElement != null && typeElement != null) {
				// Compared with equals, so an unchanged type leaves the property untouched.
				if (currentTypeElement.equals(typeElement)) {
					return;
				}
			}
			
			if (typeElement != null) {
				setTypeElement(methodCallArgument, typeElement);
			}
			else {
				// the name is not found in the model, so there is no type
				// element and the classifier name is set directly
				// to the parameter
				setTypeText(methodCallArgument, typeName);
			}
		}
		else {
			setTypeText(methodCallArgument, typeName);
		}
	}
	
	public void setTypeText(ModelElement3 methodCallArgument, String typeText) {
		ModelProperty2 property = getTypeProperty(methodCallArgument);
		property.setValue(typeText);
	}

	private void setTypeElement(ModelElement3 methodCallArgument, ModelElement3 typeElement) {
		ModelProperty2 property = getTypeProperty(methodCallArgument);
		property.setValue(typeElement);
	}	
	
	public void setTypeModifier(ModelElement3 methodCallArgument, String modifier) {
		methodCallArgument.setModelPropertyAsStringSelection("typeModifier", modifier);
	}
	
	public String getTypeModifier(ModelElement3 methodCallArgument) {
		return	methodCallArgument.getModelPropertyAsStringSelection("typeModifier");
	}
	
	/**
	 * setDefaultValue and setDefaultValueText write the same "defaultValue" property, so either
	 * getter reads what either setter wrote.
	 */
	public void setDefaultValue(ModelElement3 methodCallArgument, String defaultValue) {
		methodCallArgument.setModelPropertyAsString("defaultValue", defaultValue);
	}
	
	public String getDefaultValue(ModelElement3 methodCallArgument) {
		return methodCallArgument.getModelPropertyAsString("defaultValue");
	}	

	@Override
	public int getCodeModelConnection(ModelElement3 f) {
		// Logs a RuntimeException without throwing and returns a fixed value, so callers keep
		// running.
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
	
	public void setDefaultValueText(ModelElement3 f, String defaultValue) {
		f.setModelPropertyAsString("defaultValue", defaultValue);
	}
	
	public String getDefaultValueText(ModelElement3 f) {
		return f.getModelPropertyAsString("defaultValue");
	}	
	
	public static ParameterTypeHandler getInstance3() {
		if (instance6 == null) {
			instance6 = new ParameterTypeHandler();
		}
		return instance6;
	}	

	/** A parameter whose type is a model element is compared on each synchronization: the type may be renamed. */
	public boolean needsSync(ModelElement3 parameter) {
		return getType(parameter) != null;
	}
}
