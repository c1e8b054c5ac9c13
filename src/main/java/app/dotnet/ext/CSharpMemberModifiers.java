/*
 * Stores C# and Visual Basic member modifiers, declarative attributes and specialization lists for
 * model elements, and adapts the collection suffix and return types to the project language. Each
 * accessor first passes the element through resolveElement, then delegates to one
 * DotNetPropertyExtension. That extension is created on first use and is also handed to the
 * superclass as its attribute support, so both paths share the same stored flags. When resolution
 * yields null, getters return a neutral value (false, null, -1 or 0) and setters do nothing.
 * setReturnType turns a generic collection type that matches the configured template into a "*"
 * multiplicity before falling back to the inherited handling.
 */
package app.dotnet.ext;

import java.util.Iterator;

import app.base.ModelFacade;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model3.AttributeSynch;
import app.model3.SyncableField;
import v.settings2.ProjectSettings;
import app.session.Named2;
import app.settings2.OptionsRegistry;
import app.uml.relations.AbstractFlagHandler;
import app.uml.relations.DelegatingFlagHandler;

public class CSharpMemberModifiers extends DelegatingFlagHandler implements DotNetFeatureExtensions {
	/**
	 * Stays null until the first getModifiers call, so it is always read through that method and
	 * never directly.
	 */
	private DotNetPropertyExtension modifiers;

	private DotNetPropertyExtension getModifiers() {
		if (modifiers == null) {
			modifiers = new DotNetPropertyExtension();
		}
		return modifiers;
	}

	/**
	 * Gives the inherited flag handling the same extension instance the accessors below use, so
	 * flags set through either path land in one store.
	 */
	@Override
	protected AbstractFlagHandler getAttributeSupport() {
		return getModifiers();
	}

	/**
	 * Shared read path for the boolean modifiers: an element that does not resolve reads as false
	 * instead of reaching the extension.
	 */
	private boolean hasModifier(ModelElement3 modelElement, String modifier) {
		boolean value = false;
		modelElement = resolveElement(modelElement);
		if(modelElement != null) {
			value = getModifiers().getDetailFlag(modelElement, modifier);
		}
		return value;
	}

	/**
	 * Shared write path: when the element does not resolve, the call is dropped silently and
	 * nothing is stored.
	 */
	private void setModifier(ModelElement3 modelElement, String modifier, boolean value) {
		modelElement = resolveElement(modelElement);
		if(modelElement != null) {
			getModifiers().setDetailFlag(modelElement, modifier, value);
		}
	}
	
	/**
	 * Each pair below reads and writes one flag under a fixed string key; the key, not the method
	 * name, is what gets stored, so changing a key leaves values saved under the old key unread.
	 */
	public boolean isShadow(ModelElement3 modelElement) {
		return hasModifier(modelElement, "shadow");
	}
	
	public void setShadow(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "shadow", value);
	}
	
	public boolean isVirtual(ModelElement3 modelElement) {
		return hasModifier(modelElement, "virtual");
	}
	
	public void setVirtual(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "virtual", value);
	}
	
	public boolean isOverride(ModelElement3 modelElement) {
		return hasModifier(modelElement, "override");
	}
	
	public void setOverride(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "override", value);
	}
	
	public boolean isExtern(ModelElement3 modelElement) {
		return hasModifier(modelElement, "extern");
	}
	
	public void setExtern(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "extern", value);
	}
	
	public boolean isUnsafe(ModelElement3 modelElement) {
		return hasModifier(modelElement, "unsafe");
	}
	
	public void setUnsafe(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "unsafe", value);
	}
	
	public boolean isOverload(ModelElement3 modelElement) {
		return hasModifier(modelElement, "overload");
	}
	
	public void setOverload(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "overload", value);
	}
	
	/**
	 * The stored key is "withevent", singular, while the method says WithEvents; any other reader
	 * of this flag must use the same key.
	 */
	public boolean isWithEvents(ModelElement3 modelElement) {
		return hasModifier(modelElement, "withevent");
	}
	
	public void setWithEvents(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "withevent", value);
	}
	
	public boolean hasEventAccessors(ModelElement3 modelElement) {
		return hasModifier(modelElement, "eventAccessors");
	}
	
	public void setEventAccessors(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "eventAccessors", value);
	}
	
	/**
	 * Asks the extension directly rather than through a named flag, with the same false default
	 * when the element does not resolve.
	 */
	public boolean isStorageMember(ModelElement3 modelElement) {
		boolean value = false;
		modelElement = resolveElement(modelElement);
		if(modelElement != null) {
			value = getModifiers().isStorageMember(modelElement);
		}
		return value;
	}
	
	/**
	 * The int storage code is passed on unchanged; an element that does not resolve ignores it.
	 */
	public void setStorage(ModelElement3 modelElement, int storage) {
		modelElement = resolveElement(modelElement);
		if(modelElement != null) {
			getModifiers().setStorage(modelElement, storage);
		}
	}
	
	public boolean isNew(ModelElement3 modelElement) {
		return hasModifier(modelElement, "new");
	}
	
	public void setNew(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "new", value);
	}

	public boolean isDefault(ModelElement3 modelElement) {
		return hasModifier(modelElement, "default");
	}
	
	public void setDefault(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "default", value);
	}
	
	public boolean isReadOnly2(ModelElement3 modelElement) {
		return hasModifier(modelElement, "readonly");
	}
	
	public void setReadOnly2(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "readonly", value);
	}
	
	public boolean isIndexer(ModelElement3 modelElement) {
		return hasModifier(modelElement, "indexer");
	}
	
	public void setIndexer(ModelElement3 modelElement, boolean value) {
		setModifier(modelElement, "indexer", value);
	}
	
	/**
	 * Returns null when the element does not resolve; otherwise it returns whatever text the
	 * extension holds.
	 */
	public String getDeclarativeAttribute(ModelElement3 modelElement) {
		String value = null;
		modelElement = resolveElement(modelElement);
		if(modelElement != null) {
			value = getModifiers().getDeclarativeAttribute(modelElement);
		}
		return value;		
	}
	
	public void setDeclarativeAttribute(ModelElement3 modelElement, String value) {
		modelElement = resolveElement(modelElement);
		if(modelElement != null) {
			getModifiers().setDeclarativeAttribute(modelElement, value);
		}
	}
	
	/**
	 * Only the owner is resolved; the specialization argument goes to the extension as given.
	 */
	public void addSpecialization(ModelElement3 modelElement, ModelElement3 specialization) {
		modelElement = resolveElement(modelElement);
		if(modelElement != null) {
			getModifiers().addSpecialization(modelElement, specialization);
		}
	}
	
	public void insertSpecialization(ModelElement3 modelElement, ModelElement3 specialization, int index) {
		modelElement = resolveElement(modelElement);
		if(modelElement != null) {
			getModifiers().insertSpecialization(modelElement, specialization, index);
		}
	}
	
	/**
	 * Returns null, not an empty iterator, when the element does not resolve, so callers must
	 * check before iterating.
	 */
	public Iterator getSpecializations(ModelElement3 modelElement) {
		Iterator value = null;
		modelElement = resolveElement(modelElement);
		if(modelElement != null) {
			value = getModifiers().getSpecializations(modelElement);
		}
		return value;
	}
	
	public void moveSpecialization(ModelElement3 modelElement, ModelElement3 specialization, int index) {
		modelElement = resolveElement(modelElement);
		if(modelElement != null) {
			getModifiers().moveSpecialization(modelElement, specialization, index);
		}
	}
	
	/**
	 * The -1 for an unresolved owner matches the usual not-found index, and countSpecializations
	 * reports 0 in the same case, so an unresolved owner looks like one with no specializations.
	 */
	public int indexOfSpecialization(ModelElement3 modelElement, ModelElement3 specialization) {
		modelElement = resolveElement(modelElement);
		int value = -1;
		if(modelElement != null) {
			value = getModifiers().indexOfSpecialization(modelElement, specialization);
		}
		return value;
	}
	
	public ModelElement3 getSpecializationAt(ModelElement3 modelElement, int index) {
		modelElement = resolveElement(modelElement);
		ModelElement3 value = null;
		if(modelElement != null) {
			value = getModifiers().getSpecializationAt(modelElement, index);
		}
		return value;
	}
	
	public int countSpecializations(ModelElement3 modelElement) {
		modelElement = resolveElement(modelElement);
		int value = 0;
		if(modelElement != null) {
			value = getModifiers().countSpecializations(modelElement);
		}
		return value;
	}
	
	/** Removes the parameter, an indexer's, from the resolved element's children. */
	public void removeParameter(ModelElement3 modelElement, ModelElement3 parameter) {
		// Unlike the other members, this one bypasses the extension and edits the resolved
		// element's children directly.
		modelElement = resolveElement(modelElement);
		if(modelElement != null) {
			modelElement.removeChild(parameter);
		}
	}
	
	@Override
	public String getCollectionSuffix() {
		// Reads the language from the global project settings, not from the element's repository
		// as setReturnType does; for "Visual Basic", collections take a "()" suffix.
		if(ProjectSettings.getLanguage().equals("Visual Basic")) {
			return "()";
		}
		return super.getCollectionSuffix();
	}
	
	@Override
	public void setReturnType(ModelElement3 handler, SyncableField field) {
		ModelRepository2 modelRoot = handler.getModelRepository();
		// Only C# models take the generic-collection path; other languages, or a missing
		// repository, go straight to the inherited handling.
		if(modelRoot != null && "C#".equals(modelRoot.getLanguage())) {
			AttributeSynch returnType = field.getFieldType();
			String id = returnType.getIdeName();
			if(id != null && returnType instanceof Named2) {
				String name = ((Named2) returnType).getName();
				// Only names wrapped in angle brackets, such as "<Order>", are treated as generic
				// arguments that follow the IDE name.
				if(name != null && name.startsWith("<") && name.endsWith(">")) {
					String genericPlaceholder = OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getCollectionTypeTemplate();
					// a generic collection type of the configured template becomes a "*" multiplicity
					if(genericPlaceholder.endsWith("<T>") && genericPlaceholder.substring(0, genericPlaceholder.length() - 3).equals(id)) {
						// Sets the multiplicity on the handler and, for an association end, on its
						// underlying end too, then returns without calling the inherited
						// setReturnType.
						setMultiplicity(handler, "*");
						if(handler instanceof AssociationEnd2) {
							AssociationEnd3 end = ((AssociationEnd2)handler).getAssociationEnd();
							if(end != null) {
								end.setMultiplicity("*");
							}
						}
						return;
					}
					// A generic type that is not the configured collection is stored on the
					// association end as text, the IDE name joined to the name: "Dictionary" and
					// "<Order>" give "Dictionary<Order>".
					if(handler instanceof AssociationEnd2) {
						AssociationEnd3 end = ((AssociationEnd2)handler).getAssociationEnd();
						if(end != null) {
							ModelFacade.getInstance().getElementFacade().setPropertyValue(id+name, end, "type");
						}
					}
				}
			}
		}
		// Reached on every path except the collection-template match, including after the
		// association end's type text was set above.
		super.setReturnType(handler, field);
	}
}
