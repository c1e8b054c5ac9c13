/*
 * Maps one named member that has a qualifier and a second string. The member is read from either
 * an AssociationEnd3 or an OperationElement, and written to an OperationElement or a stored
 * ChildNode. The returnType field carries that second string in both cases: the target type path
 * for an association end, or the default value's type path or text for an operation.
 * applyToOperation writes the string back as the operation's default value. The matches methods
 * compare the same three strings that the load methods read.
 */
package app.mapping.impl;

import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.LiteralMapping;
import app.mapping4.OperationMapping;
import app.codesync5.ActionBatch;
import app.model18.ChildNode;
import app.mapping.store.DeclarationBase;
import model.convert.ModelUtils;
import app.model.AssociationEnd3;
import app.model.KeyBuilder;
import app.model.ModelElement3;
import app.model.OperationElement;
import app.model.ValueSpecification;
import app.util.TypeCompatibility;

public class PropertyAdapter extends ElementBase implements LiteralMapping {
	/**
	 * getDelegate returns this when no delegate is set.
	 */
	private OperationMapping delegate;
	private String returnType;
	private ClassMapping parentClassifier;

	public PropertyAdapter(ClassMappingRegistry host) {
		super(host);
	}

	/** Takes the operation's mapping as the one this stands for, as setDelegate. */
	public void addOperation(OperationMapping operation) {
		setDelegate(operation);
	}

	public void setDelegate(OperationMapping setting) {
		this.delegate = setting;
	}

	public OperationMapping getDelegate() {
		return delegate == null ? this : delegate;
	}
	
    public void loadFromAttribute(AssociationEnd3 element) {
    	setName(element.getName());
    	setQualifier(element.getQualifier());
    	setReturnType(associationTypeName(element));
    	setModelElement((ModelElement3)element);
    }
    public void loadFromOperation(OperationElement element) {
    	setName(element.getName());
    	setQualifier(element.getTypeName());
    	setReturnType(valueSpecificationText(element));
    	setModelElement((ModelElement3)element);
    }
    
    public boolean matchesOperation(OperationElement prop) {
		if (!prop.getName().equals(getName())) return false;
		if (!TypeCompatibility.isCompatible(prop.getTypeName(), getQualifier())) return false;
        if (!TypeCompatibility.isCompatible(valueSpecificationText(prop), getReturnType())) return false;
        return true;
    }
    public boolean matchesAttribute(AssociationEnd3 attribute) {
		if (!attribute.getName().equals(getName())) return false;
		if (!TypeCompatibility.isCompatible(attribute.getQualifier(), getQualifier())) return false;
        if (!TypeCompatibility.isCompatible(associationTypeName(attribute), getReturnType())) return false;
        return true;
    }
    // Operation types get a trailing "()" after their path.
    private String associationTypeName(AssociationEnd3 attribute) {
        ModelElement3 target = attribute.getType();
        if (target != null) {
            String path = ModelUtils.getPathName(target);
            if ("Operation".equals(target.getModelType())) path += "()";
            return path;
        }
        return attribute.getRawName();
    }

    public void writeTo(ChildNode element) {
        // The cast requires a DeclarationBase, otherwise ClassCastException. Name, flags and
        // qualifier are saved first, then the return type as the type name.
        saveTo((DeclarationBase)element);
		element.setTypeName(getReturnType());
    }

	public ClassMapping getOwnerClass() {
		return parentClassifier;
	}

	public void setOwnerClass(ClassMapping parent) {
		this.parentClassifier = parent;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String type) {
		this.returnType = type;
	}

	/** Sets the default value, which the return type field holds. */
	public void setValue(String value) {
		setReturnType(value);
	}
	
	public void applyToOperation(OperationElement element, ActionBatch actions) {
		element.setName(getName());
        element.setTypeName(getQualifier());
        element.setKey(KeyBuilder.build(getQualifier()));
		applyValueSpecification(element, getReturnType());
	}
    public void setOwner(ChildNode element) {
        // Reads back what writeTo writes: the common fields through loadFrom, then the return type
        // from the node's type name.
        loadFrom(element);
        setReturnType(element.getTypeName());
    }
    public boolean isSameAs(ChildNode element) {
        return matchesStored(element) && TypeCompatibility.isCompatible(getReturnType(), element.getTypeName());
    }
    // An empty value removes the default value element.
    private void applyValueSpecification(OperationElement element, String returnType) {
    	// A non-null, non-empty value reuses the existing default value or creates a
    	// CompositeValueSpecification first. Null or "" detaches the existing one before deleting
    	// it, and does nothing when there is none.
    	ValueSpecification value = element.getDefaultValue();
    	if ((returnType != null) && (returnType.length() > 0)) {
    		if (value == null) {
    			value = (ValueSpecification)element.getModelRepository().createElement("CompositeValueSpecification");
    			element.setDefaultValue(value);
    		}
    		value.setValue(returnType);
    	} else if (value != null) {
    		element.setDefaultValue((ValueSpecification)null);
    		value.delete(null);
    	}
    }
    private String valueSpecificationText(OperationElement attribute) {
        // Returns the referenced element's path when the default value points to one, its text
        // otherwise, and null when there is no default value.
        ValueSpecification value = attribute.getDefaultValue();
        if (value != null) {
        	ModelElement3 target = value.getTypeElement();
        	if (target != null) {
        		return ModelUtils.getPathName(target);
        	} else {
        		return value.getValueText();
        	}
        }
        return null;
    }
}
