/*
 * Holds the state shared by the mappings here: a name, an int flag word, a qualifier string, an
 * owner, a model element and the registry the mapping was built for. saveTo, loadFrom and
 * matchesStored move or compare the same three values (name, flags, qualifier) against a stored
 * ElementModel. A value written by saveTo is read back by loadFrom and then checked by
 * matchesStored.
 */
package app.mapping.impl;

import app.mapping4.ClassMappingRegistry;
import app.mapping4.ElementMapping;
import app.mapping4.ActionKind;
import app.model18.ElementModel;
import model.convert.TextUtil;
import app.model.ModelElement3;
import app.util.TypeCompatibility;

public class ElementBase implements ElementMapping {
	/**
	 * Final and set only by the constructor; getRegistry and getRootContext both return it.
	 */
	private final ClassMappingRegistry host;
	protected String name;
    protected int modifiers;
	protected String typeName;
    protected ActionKind owner;
    protected ModelElement3 element;
    
	public ElementBase(ClassMappingRegistry host2) {
		host = host2;
	}
	public String getName() {
		return name;
	}

	/** The registry the mapping belongs to. */
	public ClassMappingRegistry getRegistry() {
		return host;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDocumentation() {
		return getName();
	}
	public ModelElement3 getModelElement() {
		return element;
	}
	public void setModelElement(ModelElement3 element) {
		this.element = element;
	}
	public ClassMappingRegistry getRootContext() {
		return host;
	}
	public void setOwner(ActionKind owner) {
		this.owner = owner;
	}
	public ActionKind getOwner() {
		return owner;
	}
	public void setFlags(int modifiers) {
		this.modifiers = modifiers;
	}
	public int getFlags() {
		return modifiers;
	}
    protected void saveTo(ElementModel element) {
        element.setName(getName());
		element.setModifiers(getFlags());
		element.setQualifier(getQualifier());
    }
    protected void loadFrom(ElementModel element) {
    	setName(element.getName());
    	setFlags(element.getModifiers());
		setQualifier(element.getQualifier());
    }
    /**
     * Names go through TypeCompatibility rather than equals, flags must be identical, and
     * qualifiers are compared with TextUtil.namesEqual. Owner and model element play no part in
     * the result.
     */
    protected boolean matchesStored(ElementModel element) {
    	return TypeCompatibility.isCompatible(getName(), element.getName())
    		&& getFlags() == element.getModifiers()
    		&& TextUtil.namesEqual(getQualifier(), element.getQualifier());
    }
	public String getQualifier() {
		return typeName;
	}
	public void setQualifier(String type) {
		this.typeName = type;
	}
}
