/*
 * Reads and writes an association end's model properties and, for most edits, mirrors the change
 * onto the attribute the end links to through its "referencedAttribute" property. Setters such as
 * setName, setVisibility, setDocumentation and the stereotype and code-model-connection methods
 * update the end first. Only when a referenced attribute exists do they then pass the same value
 * to a lazily created AttributeSupport. Many getters read solely from that attribute and return a
 * default (null, false, -1 or 0) when the end has none. Type names for generated code come from
 * the multiplicity: one ending in "*" gives a collection type, any other gives the participant's
 * name.
 */
package app.model.wrapper;

import app.codegen7.ModelSyncer;
import app.codegen7.ModelUtil;
import app.model3.SyncableField;
import app.model3.SynchBase;
import app.monitor.DebugWindow;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.AssociationEnd2;
import app.model.Classifier;
import app.model.RelationshipEnd2;
import ejb.codedetail.AssociationEndCodeDetail;
import ejb.codedetail.ClassCodeDetail;
import app.util.Logger;

public class AssociationEndSupport extends ModelWrapper 
implements ModelElementAccessor
{
	/**
	 * Created on first use by getAttributeSupport and kept for the life of this object; every
	 * mirrored attribute read or write goes through it.
	 */
	private AttributeSupport attributeSupport;
	
	public AssociationEndSupport() {
	}
	
	private AttributeSupport getAttributeSupport() {
		if (attributeSupport == null) {
			attributeSupport = new AttributeSupport();
		}
		return attributeSupport;
	}
	
	/**
	 * A name that is null or only whitespace counts as unnamed; for example "  " trims to length
	 * 0, so the result is true.
	 */
	public boolean isUnnamed(ModelElement3 relationshipEnd) {
		String name = relationshipEnd.getName();
		if (name != null) {
			if (name.trim().length() == 0)
				name = null;
		}
		return (name == null);
	}
	
	/**
	 * Stores the field's label as the end's "typeModifier". A label equal to the collection suffix
	 * after trimming, such as " [] ", also forces multiplicity "*". The label, untrimmed and even
	 * when null, is then copied to the referenced attribute's type modifier.
	 */
	public void setReturnType(ModelElement3 associationEnd, SyncableField field) {
		String returnType = field.getLabel();
		associationEnd.setModelPropertyAsStringSelection("typeModifier", returnType);
		if (returnType != null) {
			if (getCollectionSuffix().equals(returnType.trim())) {
				setMultiplicity(associationEnd, "*");
			}
		}
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
        if (attribute != null) {
            getAttributeSupport().setTypeModifier(attribute, returnType);
        }
    }
	
	/**
	 * Returns "[]" for a multi-valued multiplicity, null for a single-valued one,
	 * and the stored type modifier when the multiplicity is unspecified.
	 */
	public String getVisibility(ModelElement3 associationEnd) {
		boolean useDefaultScope = false;
		String visibility = null;
		String multiplicity = getMultiplicity(associationEnd);
		
		if (multiplicity == null || multiplicity.trim().length() == 0 || "Unspecified".equals(multiplicity.trim())) {
			useDefaultScope = true;
		} else if (multiplicity.trim().length() > 0) {
			// Any multiplicity other than 0, 1 or 0..1 counts as multi-valued, so "*", "1..*" and
			// "2" all yield "[]".
			if (!"0".equals(multiplicity.trim()) && !"1".equals(multiplicity.trim()) && !"0..1".equals(multiplicity.trim())) {
				visibility = getCollectionSuffix();
			}
		} else {
			useDefaultScope = true;
		}
		if (useDefaultScope) {
			visibility = associationEnd.getModelPropertyAsStringSelection("typeModifier");
		}
		return visibility;
	}

	/**
	 * The suffix that setReturnType compares labels against and that getVisibility returns for
	 * multi-valued ends.
	 */
	public String getCollectionSuffix() {
        return "[]";
	}
	
	public boolean isNavigable(ModelElement3 associationEnd) {
		return associationEnd.getModelPropertyAsBoolean("navigable");
	}

	public void setNavigable(ModelElement3 associationEnd, boolean isNavigable) {
		associationEnd.setModelPropertyAsBoolean("navigable", isNavigable);
	}
	
	public String getStereotype(ModelElement3 associationEnd) {
		return associationEnd.getModelPropertyAsStringSelection("visibility");
	}

	/**
	 * Writes the name into the end's "visibility" selection property, not its element name. It
	 * then copies the name to the referenced attribute's "visibility" property through
	 * AttributeSupport.setName.
	 */
	public void setName(ModelElement3 associationEnd, String name) {
		associationEnd.setModelPropertyAsStringSelection("visibility", name);
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
			getAttributeSupport().setName(attribute, name);
		}
	}
	
	/**
	 * Returns <code>associationEnd.getModelPropertyAsStringSelection("multiplicity")</code> property value.
	 */ 
	public String getMultiplicity(ModelElement3 associationEnd) {
		return associationEnd.getModelPropertyAsStringSelection("multiplicity");
	}
	/**
	 * Sets the "multiplicity" property value.
	 */
	public void setMultiplicity(ModelElement3 associationEnd, String arrayDimensionText) {
		associationEnd.setModelPropertyAsStringSelection("multiplicity", arrayDimensionText);
	}
	/**
	 * Set multiplicity for array dimension. Where -1 means "*".
	 */ 
	public void setMultiplicityCount(ModelElement3 associationEnd, int arrayDimension) {
		// The switch replaces the starting value in every case. 1, 0 and -1 map to "1", "0" and
		// "*"; any other count is written as its decimal text, so 3 becomes "3" and -2 becomes
		// "-2".
		String multiplicity = "Unspecified";
		switch (arrayDimension) {
		case 1:  
			multiplicity = "1"; 
			break;
		case 0:  
			multiplicity = "0";
			break;
		case -1: 
			multiplicity = "*"; 
			break;
		default: 
			multiplicity = Integer.toString(arrayDimension);
			break;
		}
		setMultiplicity(associationEnd, multiplicity);
	}
	
	public String getJavaCodeAttributeName(ModelElement3 associationEnd) {
		return associationEnd.getModelPropertyAsString("javaCodeAttributeName");
	}

	public void setJavaCodeAttributeName(ModelElement3 associationEnd, String attributeName) {
		associationEnd.setModelPropertyAsString("javaCodeAttributeName", attributeName);
	}
	
	/**
	 * The link that every mirroring method here follows. Null means the end has no attribute, and
	 * those methods then touch only the end or return their defaults.
	 */
	public ModelElement3 getReferencedAttribute(ModelElement3 associationEnd) {
		return associationEnd.getModelPropertyAsMetaModelElement("referencedAttribute");
	}
	
	public void setReferencedAttribute(ModelElement3 associationEnd, ModelElement3 attribute) {
		associationEnd.setModelPropertyAsMetaModelElement("referencedAttribute", attribute);
	}

	@Override
	public String getDocumentation(ModelElement3 associationEnd) {
		// Casts the "documentation" property to DocumentationProperty and returns its HTML form;
		// setDocumentation keeps the HTML and plain-text forms in step.
		Object modelProperty = associationEnd.getModelPropertyByName("documentation");
		DocumentationProperty docModelProperty = (DocumentationProperty) modelProperty;
		return docModelProperty.getHtml();
	}
	
	@Override
	public void setDocumentation(ModelElement3 associationEnd, String text) {
		Object modelProperty = associationEnd.getModelPropertyByName("documentation");
		DocumentationProperty docModelProperty = (DocumentationProperty) modelProperty;
		// Stores the HTML conversion and the raw text side by side so readers of either form see
		// the same content. The raw text, not the HTML, is what goes to the referenced attribute.
		String htmlText = ModelWrapper.getInstance().toHtml(text);
		docModelProperty.setHtml(htmlText);
		docModelProperty.setPlainText(text);
		
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
        if (attribute != null) {
            getAttributeSupport().setDocumentation(attribute, text);
        }
	}
	
	/**
	 * Returns <code>associationEnd.getName()</code>.
	 */
	public String getName31(ModelElement3 associationEnd) {
		return associationEnd.getName();
	}
	
	/**
	 * Casts to RelationshipEnd2, so the argument must be one. The owner here is the participant
	 * classifier at this end, which getModelValue and getTypeModifier turn into a qualified name.
	 */
	public ModelElement3 getOwner(ModelElement3 relationshipEnd) {
        return ((RelationshipEnd2) relationshipEnd).getParticipant();
	}
	
	public void setTypeRef(ModelElement3 associationEnd, SynchBase synchClass) {
        ModelElement3 attribute = getReferencedAttribute(associationEnd);
        if (attribute != null) {
            getAttributeSupport().setTypeRef(attribute, synchClass);
        }
	}
	
	/**
	 * Sets the type of the attribute an end stands for: the end is attached to the classifier found
	 * for <code>synchClass</code>; without one, the type goes on the referenced attribute.
	 */
	public void setEndTypeRef(RelationshipEnd2 associationEnd, SynchBase synchClass) {
		ModelElement3 typeElement = ModelSyncer.getInstance().findType(synchClass, associationEnd.getModelRepository(), false);
		// Only a Classifier is attached directly. A null or non-classifier result from findType
		// falls back to setTypeRef, which does nothing when the end has no referenced attribute.
		if (typeElement instanceof Classifier) {
			associationEnd.setClassifier((Classifier) typeElement);
		} else {
			setTypeRef(associationEnd, synchClass);
		}
	}
	
	/**
	 * Returns null for an end that is not navigable or has no role name. For a multiplicity such
	 * as "0..*" it asks the code detail for the short collection type and defaults to
	 * "Collection". Any other multiplicity, including null, gives the participant's local name.
	 */
	public String getTypeName(ModelElement3 associationEnd, ClassCodeDetail classCodeDetail) {
		String typeName = null;
		if (isNamedNavigable(associationEnd)) {
			String multiplicity = getMultiplicity(associationEnd); 
			if (multiplicity != null && multiplicity.endsWith("*")) {
				typeName = getCollectionTypes().getShortCmrFieldType(associationEnd);
				if (typeName == null || typeName.trim().length() == 0) {
					typeName = "Collection";
				}
            } else {
                typeName = classCodeDetail.getLocalName(((RelationshipEnd2) associationEnd).getParticipant());
            }
		}
		return typeName;
	}
	
	/**
	 * Makes the same decision as getTypeName but with qualified names: the default collection is
	 * "java.util.Collection", and the participant name is requested with the extra true argument.
	 */
	public String getFullTypeName(ModelElement3 associationEnd, ClassCodeDetail classCodeDetail) {
		String typeName = null;
        if (isNamedNavigable(associationEnd)) {
            String multiplicity = getMultiplicity(associationEnd); 
            if (multiplicity != null && multiplicity.endsWith("*")) {
                typeName = getCollectionTypes().getCmrFieldType(associationEnd);
                if (typeName == null || typeName.trim().length() == 0) {
                    typeName = "java.util.Collection";
                }
            } else {
                typeName = classCodeDetail.getLocalName(((RelationshipEnd2) associationEnd).getParticipant(), true);
            }
        }
		return typeName;
	}
	
	public Object getModelValue(ModelElement3 modelElement) {
		return ModelUtil.getQualifiedName(getOwner(modelElement));
	}
	
	public String getTypeModifier(ModelElement3 associationEnd) {
		return ModelUtil.getQualifiedName(getOwner(associationEnd));
	}
	
	/**
	 * Delegates to AttributeSupport.getScope, which reads the attribute's "initialValue" string;
	 * returns null when no attribute is linked.
	 */
	public String getScope(ModelElement3 associationEnd) {
        String scope = null;
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
            scope = getAttributeSupport().getScope(attribute);
        }
		return scope;
	}
	
	public void setInitialValue(ModelElement3 modelElement, String arrayDimensionValue) {
		// With debugging on, logs the call and prints a stack trace for any element whose model
		// type is not "AssociationEnd"; the value is still applied.
		if (DebugWindow.debugEnabled) {
			String modelType = modelElement.getModelType();
			Logger.debug("setInitialValue(" + modelType + ", " + arrayDimensionValue + ")...");
			if (!"AssociationEnd".equals(modelType)) {
				Logger.debug("modelType=" + modelType + "; name=" + modelElement.getName());
				Logger.printStackTrace();
			}
		}
        // The value is stored on the attribute before the end's multiplicity is recomputed,
        // because getArrayDimension parses the value just stored. For example, "new int[5]" gives
        // dimension 5 and multiplicity "5".
        ModelElement3 attribute = getReferencedAttribute(modelElement);
        if (attribute != null) {
            AttributeSupport support = getAttributeSupport();
            support.setInitialValue(attribute, arrayDimensionValue);
            setMultiplicityCount(modelElement, support.getArrayDimension(attribute));
        }
	}

	/**
	 * Renames the end itself and stores the same text as its Java code attribute name. It then
	 * renames the referenced attribute through AttributeSupport.setVisibility, which calls setName
	 * on it.
	 */
	public void setVisibility(ModelElement3 associationEnd, String scopeName) {
		associationEnd.setName(scopeName);
		setJavaCodeAttributeName(associationEnd, scopeName);
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
			getAttributeSupport().setVisibility(attribute, scopeName);
		}
	}

	
	@Override
	public void addStereotype(ModelElement3 modelElement, String stereotypeName) {
		// The end gets the stereotype through the inherited behaviour first, and the referenced
		// attribute then receives it as well.
		super.addStereotype(modelElement, stereotypeName);
		ModelElement3 attribute = getReferencedAttribute(modelElement);
		if (attribute != null) {
			getAttributeSupport().addStereotype(attribute, stereotypeName);
		}
	}
	
	@Override
	public void removeStereotype(ModelElement3 modelElement, String stereotypeName) {
		super.removeStereotype(modelElement, stereotypeName);
		ModelElement3 attribute = getReferencedAttribute(modelElement);
        if (attribute != null) {
            getAttributeSupport().removeStereotype(attribute, stereotypeName);
        }
	}
	
	/**
	 * Returns the referenced attribute's code model connection if there is one, otherwise <code>super.getCodeModelConnection(modelElement)</code>.
	 */
	@Override
	public int getCodeModelConnection(ModelElement3 modelElement) {
		int codeModelConnection = super.getCodeModelConnection(modelElement);
		ModelElement3 attribute = getReferencedAttribute(modelElement);
		if (attribute != null) {
			codeModelConnection = getAttributeSupport().getCodeModelConnection(attribute);
		}
		return codeModelConnection;
	}
	
	/**
	 * Writes the value to the end and, when one is linked, to the attribute, so
	 * getCodeModelConnection returns this value whichever element it reads.
	 */
	@Override
	public void setCodeModelConnection(ModelElement3 modelElement, int codeModelConnection) {
		super.setCodeModelConnection(modelElement, codeModelConnection);
		ModelElement3 attribute = getReferencedAttribute(modelElement);
        if (attribute != null) {
            getAttributeSupport().setCodeModelConnection(attribute, codeModelConnection);
        }
	}

	/**
	 * Reads AttributeSupport.isAbstract, which is the attribute's "hasGetter" flag; returns false
	 * when no attribute is linked.
	 */
	public boolean isAbstract(ModelElement3 associationEnd) {
		boolean isAbstract = false;
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
        if (attribute != null) {
            isAbstract = getAttributeSupport().isAbstract(attribute);
        }
		return isAbstract;
	}
	
	/**
	 * Reads the attribute's "hasSetter" flag through AttributeSupport.isStatic; returns false when
	 * no attribute is linked.
	 */
	public boolean isStatic(ModelElement3 associationEnd) {
		boolean isStatic = false;
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
        if (attribute != null) {
            isStatic = getAttributeSupport().isStatic(attribute);
        }
		return isStatic;
	}
	
	public void setAbstract(ModelElement3 associationEnd, boolean value) {
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
        if (attribute != null) {
            getAttributeSupport().setAbstract(attribute, value);
        }
	}

	public void setStatic(ModelElement3 associationEnd, boolean value) {
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
			getAttributeSupport().setStatic(attribute, value);
		}
	}
	
	/**
	 * On the attribute, true stores "classifier" and false stores "instance" in its "scope"
	 * property; isQuery reads that value back.
	 */
	public void setClassifierScope(ModelElement3 associationEnd, boolean classifierScope) {
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
        if (attribute != null) {
            getAttributeSupport().setClassifierScope(attribute, classifierScope);
        }
	}
	
	public boolean isQuery(ModelElement3 associationEnd) {
		boolean isQuery = false;
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
        if (attribute != null) {
            isQuery = getAttributeSupport().isQuery(attribute);
        }
		return isQuery;
	}
	
	/**
	 * The attribute keeps this flag in its "abstract" property, which is the same property isFinal
	 * reads.
	 */
	public void setFinal(ModelElement3 associationEnd, boolean finalModifier) {
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
        if (attribute != null) {
            getAttributeSupport().setFinal(attribute, finalModifier);
        }
	}
	
	public boolean isFinal(ModelElement3 associationEnd) {
		boolean isFinal = false;
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
        if (attribute != null) {
            isFinal = getAttributeSupport().isFinal(attribute);
        }
		return isFinal;
	}
	
	/**
	 * Lazily created code detail that supplies the collection type names used by getTypeName and
	 * getFullTypeName.
	 */
	private AssociationEndCodeDetail collectionTypes;
	
	public AssociationEndCodeDetail getCollectionTypes() {
		if (collectionTypes == null) {
			collectionTypes = new AssociationEndCodeDetail();
		}
		return collectionTypes;
	}
	
	/**
	 * Returns the association's name, not the participant's; returns null for elements that are
	 * not RelationshipEnd2.
	 */
	public String getOwnerName(ModelElement3 relationshipEnd) {
		String ownerName = null;
        if (relationshipEnd instanceof RelationshipEnd2) {
            ownerName = ((RelationshipEnd2) relationshipEnd).getAssociation().getName();
        }
		return ownerName;
	}

	/**
	 * True only when the end is navigable and its name has non-whitespace text; otherwise
	 * getTypeName and getFullTypeName return null.
	 */
	public boolean isNamedNavigable(ModelElement3 associationEnd) {
		boolean result = isNavigable(associationEnd);
		if (result) {
			String roleName = associationEnd.getName();
			if (roleName == null || roleName.trim().length() == 0)
				result = false;
		}
		return result;
	}
	
	public ModelElement3 getTypeClassifier(ModelElement3 modelElement) {
        return ((RelationshipEnd2) modelElement).getParticipant();
	}
	
	/**
	 * Read-only here means the container-managed persistence flag in the attribute's code detail;
	 * returns false when no attribute is linked.
	 */
	public boolean isReadOnly(ModelElement3 associationEnd) {
		boolean isReadOnly = false;
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
			isReadOnly = getAttributeSupport().getAttributeTypes().getContainerManagedPersistenceField(attribute);
		}
		return isReadOnly;
	}

	public void setReadOnly(ModelElement3 associationEnd, boolean isReadOnly) {
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
			getAttributeSupport().getAttributeTypes().setContainerManagedPersistenceField(attribute, isReadOnly);
		}
	}
	
	/**
	 * Returns the attribute's column name from its code detail, or null when no attribute is
	 * linked.
	 */
	public String getInitialValue(ModelElement3 associationEnd) {
        String initialValue = null;
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
            initialValue = getAttributeSupport().getAttributeTypes().getColumnName(attribute);
        }
		return initialValue;
	}
	
	public void setInitialValue2(ModelElement3 associationEnd, String columnName) {
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
			getAttributeSupport().getAttributeTypes().setColumnName(attribute, columnName);
		}
	}
	
	/**
	 * The lower bound is the attribute's column type and defaults to -1 with no attribute;
	 * getUpperBound likewise returns the column length and defaults to 0.
	 */
	public int getLowerBound(ModelElement3 associationEnd) {
		int columnType = -1;
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
			columnType = getAttributeSupport().getAttributeTypes().getColumnType(attribute);
		}
		return columnType;
	}
	
	public void setLowerBound(ModelElement3 associationEnd, int columnType) {
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
			getAttributeSupport().getAttributeTypes().setColumnType(attribute, columnType);
		}
	}
	
	public int getUpperBound(ModelElement3 associationEnd) {
		int columnLength = 0;
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
			columnLength = getAttributeSupport().getAttributeTypes().getColumnLength(attribute);
		}
		return columnLength;
	}
	
	public void setUpperBound(ModelElement3 associationEnd, int columnType) {
		ModelElement3 attribute = getReferencedAttribute(associationEnd);
		if (attribute != null) {
			getAttributeSupport().getAttributeTypes().setColumnLength(attribute, columnType);
		}
	}

	/** An end whose attribute code is not allowed is generated as no field. */
	public boolean isSuppressed(ModelElement3 associationEnd) {
		// Any element that is not an AssociationEnd2 is never suppressed.
		return associationEnd instanceof AssociationEnd2 && !((AssociationEnd2) associationEnd).isAttributeCodeAllowed();
	}

	/** The element whose attribute code applies to an end: its linked attribute, or the end itself. */
	protected ModelElement3 resolveElement(ModelElement3 source) {
		// A null source gives null instead of being passed to getReferencedAttribute.
		if (source == null) {
			return null;
		}
		ModelElement3 attribute = getReferencedAttribute(source);
		return attribute != null ? attribute : source;
	}

	/**
	 * Touches only the end; unlike setReturnType, it neither adjusts multiplicity nor updates the
	 * referenced attribute.
	 */
	public void setTypeModifier(ModelElement3 associationEnd, String typeModifier) {
		associationEnd.setModelPropertyAsStringSelection("typeModifier", typeModifier);
	}
}
