/*
 * Reads and writes an attribute's model properties and keeps associations consistent when its type
 * changes. Most accessors map onto a named property ("type", "typeModifier", "initialValue",
 * "visibility", "scope", "abstract", "hasGetter", "hasSetter") or onto a lazily created
 * AttributeCodeDetail that holds persistence settings. The type property doubles as a link to an
 * owner element: when it holds a model element, getOwner returns it. setTypeRef and
 * removeAssociationEnd use that owner to find the association end named after the attribute, then
 * either make that end non-navigable or delete its association. A lazily created
 * AssociationEndSupport answers and changes navigability.
 */
package app.model.wrapper;

import app.codegen7.ModelSyncer;
import app.codegen7.ModelUtil;
import app.model3.SyncableField;
import app.model3.SynchBase;
import app.monitor.DebugWindow;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import ejb.codedetail.AttributeCodeDetail;
import app.util.Logger;

public class AttributeSupport extends ModelWrapper
implements ModelElementAccessor
{
	/**
	 * Shared instance handed out by getInstance2. It is separate from instances created with new,
	 * such as the one AssociationEndSupport holds.
	 */
	private static AttributeSupport instance;
	
	/**
	 * Used only to check and change navigability while removing or retargeting associations.
	 */
	private AssociationEndSupport associationEndSupport;
	
	public AttributeSupport() {
	}
	
	private AssociationEndSupport getAssociationEndSupport() {
		if (associationEndSupport == null) {
			associationEndSupport = new AssociationEndSupport();
		}
		return associationEndSupport;
	}

	protected ModelProperty2 getTypeProperty(ModelElement3 attribute) {
		return getModelProperty(attribute, "type");
	}

	public void setReturnType(ModelElement3 modelElement, SyncableField field) {
		String typeModifier = field.getLabel();
        setTypeModifier(modelElement, typeModifier);
	}
	
	public void setTypeModifier(ModelElement3 modelElement, String typeModifier) {
		modelElement.setModelPropertyAsStringSelection("typeModifier", typeModifier);
	}

	/**
	 * Returns the "typeModifier" selection, the same property that setTypeModifier and
	 * setReturnType write.
	 */
	public String getVisibility(ModelElement3 attribute) {
		return attribute.getModelPropertyAsStringSelection("typeModifier");
	}

	/**
	 * The type property accepts either text or a model element: setTypeName stores a bare name
	 * when no element is known, and setTypeElement stores the element itself.
	 */
	public void setTypeName(ModelElement3 attribute, String typeName) {
		attribute.setModelPropertyAsTextMetaModelElement("type", typeName);
	}

	private void setTypeElement(ModelElement3 attribute, ModelElement3 typeElement) {
		attribute.setModelPropertyAsTextMetaModelElement("type", typeElement);
	}

	/**
	 * Returns <code>getTypeProperty(attribute).getValueAsString()</code>.
	 */ 
	public String getTypeModifier(ModelElement3 attribute) {
		return getTypeProperty(attribute).getValueAsString();
	}

	/**
	 * Non-null only when the type property holds a model element; any other value gives null.
	 */
	public ModelElement3 getOwner(ModelElement3 attribute) {
		Object owner = getModelValue(attribute);
		if (owner instanceof ModelElement3)
			return (ModelElement3) owner;
		return null;
	}

	/**
	 * A whitespace-only string is returned as null, so "  " behaves like no type; other strings
	 * come back unchanged.
	 */
	public Object getModelValue(ModelElement3 attribute) {
		ModelProperty2 modelProperty = getTypeProperty(attribute);
		Object modelValue = modelProperty.getValueAsObject();
		if (modelValue instanceof String) {
			if (((String) modelValue).trim().length() == 0)
				modelValue = null;
		}
		return modelValue;
	}
	
	/**
	 * Stores the value in the "initialValue" property.
	 */
	public void setInitialValue(ModelElement3 attribute, String typeModifier) {
		// With debugging on, a call for any element whose model type is not "Attribute" is logged
		// with a stack trace; the value is stored regardless.
		if (DebugWindow.debugEnabled) {
			String modelType = attribute.getModelType();
			Logger.debug("setInitialValue(" + modelType + ", " + typeModifier + ")...");
			if (!"Attribute".equals(modelType)) {
				Logger.debug("modelType=" + modelType + "; name=" + attribute.getName());
				Logger.printStackTrace();
			}
		}
		attribute.setModelPropertyAsString("initialValue", typeModifier);
	}

	/**
	 * Reads the "initialValue" string that setInitialValue writes and that getArrayDimension
	 * parses.
	 */
	public String getScope(ModelElement3 attribute) {
		return attribute.getModelPropertyAsString("initialValue");
	}

	public void setName(ModelElement3 attribute, String typeModifier) {
		attribute.setModelPropertyAsStringSelection("visibility", typeModifier);
	}

	public String getStereotype(ModelElement3 attribute) {
		return attribute.getModelPropertyAsStringSelection("visibility");
	}
	
	public void setClassifierScope(ModelElement3 attribute, boolean classifierScope) {
		attribute.setModelPropertyAsStringSelection("scope", (classifierScope ? "classifier" : "instance"));
	}

	/**
	 * @return true if the attribute's "scope" property is "classifier".
	 */
	public boolean isQuery(ModelElement3 attribute) {
		return "classifier".equals(attribute.getModelPropertyAsStringSelection("scope"));
	}
	
	public void setFinal(ModelElement3 attribute, boolean finalModifier) {
		attribute.setModelPropertyAsBoolean("abstract", finalModifier);
	}
	
	public boolean isFinal(ModelElement3 attribute) {
		return attribute.getModelPropertyAsBoolean("abstract");
	}

	/**
	 * Renames the attribute element itself.
	 */
	public void setVisibility(ModelElement3 attribute, String scopeName) {
		attribute.setName(scopeName);
	}

	/**
	 * Returns n when the initial value contains "[n]"; otherwise -1 if the type contains "[", else 1.
	 */
	public int getArrayDimension(ModelElement3 attribute) {
		int dimension = 0;
		String text = getScope(attribute);
		int indexOf = (text != null) ? text.indexOf("[") : -1; 
		// A "[" at index 0 is treated as absent, so "[3]" falls through to the type branch. A
		// bracketed non-number such as "new int[n]" leaves the dimension at 0 because the parse
		// error is swallowed. "x[3", with no closing bracket, also returns 0.
		if (indexOf > 0) {
			int indexOf2 = text.indexOf("]", indexOf);
			if (indexOf2 > 0) {
				text = text.substring(indexOf + 1, indexOf2);
				try {
					dimension = Integer.valueOf(text).intValue();
				} catch (Throwable th) {
				}
			}
		} else {
			// Here the type text decides: "int[]" gives -1, which setMultiplicityCount turns into
			// "*", and "int" gives 1.
			text = getTypeModifier(attribute);
			indexOf = text.indexOf("[");
			if (indexOf > 0) {
				dimension = -1;
			} else {
				dimension = 1;
			}
		}
		return dimension; 
	}

	/**
	 * Passes the attribute's parent and name, so the end searched for belongs to the parent class,
	 * is named like the attribute and points at the owner type.
	 */
	public void removeAssociation(ModelElement3 attribute) {
		ModelElement3 owner = getOwner(attribute);
		if (owner != null) {
			removeAssociationEnd(attribute.getParent(), attribute.getName(), owner);
		}
	}
	
	/**
	 * Makes the found association end non-navigable if its opposite end is navigable, otherwise deletes the association.
	 */
	public void removeAssociationEnd(ModelElement3 attribute, String attributeName, ModelElement3 owner) {
		RelationshipEnd2 associationEnd = ModelUtil.findAssociationEnd(attribute, attributeName, owner);
		if (associationEnd != null) {
			RelationshipEnd2 oldSourceEnd = ModelUtil.getOppositeEnd(associationEnd);
			if (getAssociationEndSupport().isNavigable(oldSourceEnd)) {
				getAssociationEndSupport().setNavigable(associationEnd, false);
			} else {
				associationEnd.getAssociation().delete(null);
			}
		}
	}

	/**
	 * Sets the attribute type. An association end to the previous type is made non-navigable or its association is deleted.
	 * If no model element is found for <code>syncBase</code>, the type is set by name.
	 */
	public void setTypeRef(ModelElement3 attribute, SynchBase syncBase) {
		ModelRepository2 modelRepository = attribute.getModelRepository();
		ModelParent classifier = attribute.getParent(); 
		String attributeName = attribute.getName();
		
		ModelElement3 owner = getOwner(attribute);
		
		ModelElement3 typeElement = ModelSyncer.getInstance().findType(syncBase, modelRepository, false);

		// Returns early when the new type resolves to the current owner element, which leaves the
		// association untouched.
		if (owner != null) {
			if (typeElement != null && owner.equals(typeElement))
				return;
		}

		AssociationEndSupport associationEndSupport = getAssociationEndSupport(); 

		// The old association is detached before the type is replaced, because findAssociationEnd
		// locates it through the current owner. An end whose opposite end is navigable is only
		// made non-navigable; otherwise the whole association is deleted.
		if (owner != null) {
			RelationshipEnd2 associationEnd = ModelUtil.findAssociationEnd(classifier, attributeName, owner);
			if (associationEnd != null) {
				if (associationEndSupport.isNavigable(ModelUtil.getOppositeEnd(associationEnd))) {
					associationEndSupport.setNavigable(associationEnd, false);
				} else {
					associationEnd.getAssociation().delete(null);
				}
			}
		}

		if (typeElement != null) {
			this.setTypeElement(attribute, typeElement);
		} else {
			// When no element is found, the type is stored from the UML name as text.
			setTypeName(attribute, syncBase.getUmlName());
		}
	}

	/**
	 * Returns null when the type holds no model element or when no matching end exists.
	 */
	public RelationshipEnd2 getAssociationElement(ModelElement3 attribute) {
		RelationshipEnd2 associationEnd = null;
		ModelElement3 owner = getOwner(attribute);
		if (owner != null) {
			associationEnd = ModelUtil.findAssociationEnd(attribute.getParent(), attribute.getName(), owner);
		}
		return associationEnd;
	}

	public boolean isAbstract(ModelElement3 attribute) {
		return attribute.getModelPropertyAsBoolean("hasGetter");
	}
	
	public boolean isStatic(ModelElement3 attribute) {
		return attribute.getModelPropertyAsBoolean("hasSetter");
	}
	
	public void setAbstract(ModelElement3 attribute, boolean value) {
		attribute.setModelPropertyAsBoolean("hasGetter", value);
	}
	
	public void setStatic(ModelElement3 attribute, boolean value) {
		attribute.setModelPropertyAsBoolean("hasSetter", value);
	}

	/**
	 * Lazily created code detail that holds the persistence settings: the container-managed flag
	 * and the column name, type and length.
	 */
	private AttributeCodeDetail attributeTypes;
	
	public AttributeCodeDetail getAttributeTypes() {
		if (attributeTypes == null) {
			attributeTypes = new AttributeCodeDetail();
		}
		return attributeTypes;
	}
	
	/**
	 * These accessors use the code detail, not model properties: read-only is the
	 * container-managed field flag, the initial value is the column name, the lower bound is the
	 * column type and the upper bound is the column length.
	 */
	public boolean isReadOnly(ModelElement3 attribute) {
		return getAttributeTypes().getContainerManagedPersistenceField(attribute);
	}

	public void setReadOnly(ModelElement3 attribute, boolean isReadOnly) {
		getAttributeTypes().setContainerManagedPersistenceField(attribute, isReadOnly);
	}
	
	public String getInitialValue(ModelElement3 attribute) {
		return getAttributeTypes().getColumnName(attribute);
	}
	
	public void setInitialValue2(ModelElement3 attribute, String columnName) {
		getAttributeTypes().setColumnName(attribute, columnName);
	}
	
	public int getLowerBound(ModelElement3 attribute) {
		return getAttributeTypes().getColumnType(attribute);
	}
	
	public void setLowerBound(ModelElement3 attribute, int columnType) {
		getAttributeTypes().setColumnType(attribute, columnType);
	}
	
	public int getUpperBound(ModelElement3 attribute) {
		return getAttributeTypes().getColumnLength(attribute);
	}
	
	public void setUpperBound(ModelElement3 attribute, int columnType) {
		getAttributeTypes().setColumnLength(attribute, columnType);
	}

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static AttributeSupport getInstance2() {
		if (instance == null) {
			instance = new AttributeSupport();
		}
		return instance;
	}

	/**
	 * Another name for getAttributeTypes that returns the same lazily created instance.
	 */
	public AttributeCodeDetail getAttributeDetail() {
		return getAttributeTypes();
	}
}
