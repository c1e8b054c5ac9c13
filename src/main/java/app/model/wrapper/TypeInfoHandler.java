/*
 * Keeps an element's type on a "TypeInfo" child at the front of its composite "types" collection
 * rather than on the element itself, while the default value stays on the element. Readers ask
 * getOrCreateTypeInfo without creating and return null when no child exists yet; writers of the
 * type or type modifier create the child on first use. Inside the child, the type property holds a
 * classifier element when the name matches a repository class, and plain text otherwise.
 * getConstraint and getDefaultType expose these values under template-parameter names.
 */
package app.model.wrapper;

import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model3.SynchBase;
import app.util.Logger;

public class TypeInfoHandler extends ModelWrapper {

	protected ModelProperty2 getTypeProperty(ModelElement3 f){
		return getModelProperty(f, "type");
	}
	
	public String getTypeText(ModelElement3 f) {
		// Before any type or modifier has been written there is no TypeInfo child, so this returns
		// null without creating one.
		ModelElement3 type = getOrCreateTypeInfo(f, false);
		if (type == null) {
			return null;
		}
		ModelProperty2 property = getTypeProperty(type);
		return property.getValueAsString();
	}
	
	public ModelElement3 getTypeElement(ModelElement3 f) {
		ModelElement3 type = getOrCreateTypeInfo(f, false);
		if (type == null) {
			return null;
		}
		ModelProperty2 property = getTypeProperty(type);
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
			// Reads through the TypeInfo child, so an element without one counts as having no type
			// and gets the classifier written.
			if (currentElement == null || (currentElement != null && currentElement != classifier)) {
				setTypeElement(f, classifier);
			}
		}
		else {
			setTypeText(f, d.getUmlName());
		}	
	}
	
	public void setTypeByName(ModelElement3 f, String typeName, boolean pool) {
		if (pool) {
			ModelRepository2 mroot = f.getModelRepository();
			f.getParent();
			
			// Reading here creates nothing; only the setter calls below may add the TypeInfo
			// child.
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
		// Passing true means the first type write adds the TypeInfo child.
		ModelElement3 type = getOrCreateTypeInfo(f, true);
		ModelProperty2 property = getTypeProperty(type);
		property.setValue(typeText);
	}
	
	private void setTypeElement(ModelElement3 f, ModelElement3 typeElement) {
		ModelElement3 type = getOrCreateTypeInfo(f, true);
		ModelProperty2 property = getTypeProperty(type);
		property.setValue(typeElement);
	}

	public void setDefaultValue(ModelElement3 f, String defaultValue) {
		f.setModelPropertyAsString("defaultValue", defaultValue);
	}
	
	public String getDefaultValue(ModelElement3 f) {
		return f.getModelPropertyAsString("defaultValue");
	}
	
	@Override
	public int getCodeModelConnection(ModelElement3 f) {
		// Logs a RuntimeException without throwing and returns a fixed value.
		Logger.logException(new RuntimeException("not support"));
		return 3;
	}
		
	@Override
	public void setCodeModelConnection(ModelElement3 f, int connection) {
		Logger.logException(new RuntimeException("not support"));
	}
	
	public void setDefaultValueText(ModelElement3 f, String defaultValue) {
		f.setModelPropertyAsString("defaultValue", defaultValue);
	}
	
	public String getDefaultValueText(ModelElement3 f) {
		return f.getModelPropertyAsString("defaultValue");
	}	
	
	public void setTypeModifier(ModelElement3 f, String modifier) {
		// Setting only the modifier also creates the TypeInfo child, so a later getTypeText finds
		// a child whose type property was never set.
		ModelElement3 type = getOrCreateTypeInfo(f, true);
		type.setModelPropertyAsStringSelection("typeModifier", modifier);
	}
	
	public String getTypeModifier(ModelElement3 f) {
		ModelElement3 type = getOrCreateTypeInfo(f, false);
		if (type == null) {
			return null;
		}
		return	type.getModelPropertyAsStringSelection("typeModifier");
	}

	// returns the first "types" child, creating a TypeInfo element when asked to
	private ModelElement3 getOrCreateTypeInfo(ModelElement3 f, boolean create) {
		ModelElementCollection children = f.getModelPropertyAsCompositeMetaModelElementCollection("types");
		// Only the child at index 0 is used; any later children in "types" are never read.
		if (!children.isMetaModelElementEmpty()) {
			return children.getMetaModelElementAt(0);
		}
		else {
			if (create) {
				// The new element is appended to the empty collection, so it becomes index 0 and
				// later calls find it instead of creating another.
				ModelElement3 modelElement = f.getModelRepository().createElement("TypeInfo");
				children.addMetaModelElement(modelElement);
				return modelElement;
			}
			else {
				return null;
			}
		}
	}

	/** The constraint of a template parameter is the text of its type info. */
	public String getConstraint(ModelElement3 f) {
		return getTypeText(f);
	}

	/**
	 * Reads the same "defaultValue" property as getDefaultValue and getDefaultValueText.
	 */
	public String getDefaultType(ModelElement3 f) {
		return f.getModelPropertyAsString("defaultValue");
	}
}
