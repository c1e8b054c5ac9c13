/*
 * Wraps one named property of an owner element whose value is itself a model element. The
 * constructor classifies the property once by its runtime ModelProperty type, and that kind then
 * decides which owner setter createAndSetElement, removeElement and setElement call, and whether
 * getCandidates returns anything. The detail flag is fixed at construction too. getProperty,
 * setProperty and isPropertyReadOnly act on the current value through ElementPropertyNode, except
 * for the "Name" key, which they handle themselves.
 */
package model.property;

import app.diagram2.ElementPropertyNode;
import app.model.CompositeModelProperty2;
import app.model.MetaModelProperty;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.ModelRepository2;
import app.util.Logger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public
class ElementProperty
	implements PropertyAccessor, ElementProvider
{
	private final ModelElement3 owner;
	private final String propertyName;
	private final boolean detail;
	
	/**
	 * Always one of the three char constants below, fixed at construction.
	 */
	private final char kind;
	
    @Override
    public String toString() {
    	return "";
    }

	/**
	 * The kinds are compared with == on char values, so KIND_NEW equals COMPOSITE_KIND and
	 * KIND_EXISTING equals MODEL_KIND.
	 */
	public static char MODEL_KIND = 'm';  
	public static char COMPOSITE_KIND = 'c';
	public static char ELEMENT_KIND = 'e';
	/** The kind whose values are new elements made for the property, which owns them. */
	public static char KIND_NEW = COMPOSITE_KIND;
	/** The kind whose values are existing elements that the property refers to. */
	public static char KIND_EXISTING = MODEL_KIND;
    
    /**
     * Initialized before the constructor body runs, so the loop below can use it. Names match by
     * exact equals.
     */
    private String[] detailPropertyNames = { "prineVio", "ormDetail", "ejbCodeDetail", "taggedValues" };

	public ElementProperty(ModelElement3 owner, String propertyName)
	{
		this.owner = owner;
		this.propertyName = propertyName;
        boolean isDetail = false;
        
		ModelProperty lProperty = this.owner.getModelPropertyByName(this.propertyName);
		// The composite check comes first, so a composite property that is also a
		// MetaModelProperty counts as composite. Anything else, including a null property, becomes
		// MODEL_KIND.
		if(lProperty instanceof CompositeModelProperty2)
		{
			kind = COMPOSITE_KIND;
		}
		else
		{
		    if (lProperty instanceof MetaModelProperty)
		    {
		        kind = ELEMENT_KIND;
		    }
		    else
		    {
		        kind = MODEL_KIND;
		    }		    
		}
		
		// Any single match sets the flag, so the scan direction does not matter.
		for (int i = detailPropertyNames.length-1; i >=0 ; --i) {
		    if (detailPropertyNames [i].equals(this.propertyName)) {
		        isDetail = true;
		        break;
		    }
		}
        // Element-kind properties are always detail, even when the name is not in the list.
        if (kind == ELEMENT_KIND) {
            isDetail = true;
        }
        detail = isDetail;
	}
	
	public ModelElement3 getOwner()
	{
		return owner;
	}
	
	public String getPropertyName()
	{
		return propertyName;
	}
	
	public ModelElement3 createElement(String modelType)
	{
		ModelElement3 lRet = null;
        ModelRepository2 lModelRepository = owner.getModelRepository();

        // A missing repository is logged with a stack dump, and null is returned.
        if(lModelRepository != null) {
            lRet = lModelRepository.createElement(modelType);
        }
        else {
            Logger.error(this.getClass() + " createElementNotSet " + ", lModelRepository null ");
            Logger.dumpStack();
        }
		return lRet;
	}

	public ModelElement3 createAndSetElement(String modelType)
	{
		// Precondition: the owner must have a model repository.
		ModelRepository2 lModelRepository = owner.getModelRepository();
		ModelElement3 lRet = lModelRepository.createElement(modelType);;
		// For element kind the new element is neither stored nor returned, and the result is null.
		if(kind == COMPOSITE_KIND)
		{
			owner.setModelPropertyAsCompositeMetaModelElement(propertyName, lRet);
		}
		else if(kind == MODEL_KIND)
		{
			owner.setModelPropertyAsMetaModelElement(propertyName, lRet);
		}
		else
		{
			lRet = null;
		}
		return lRet;
	}

	public void removeElement() {
		// The value is cleared only when the owner has a repository. Element kind leaves it
		// untouched.
		if (owner.getModelRepository() != null) {
			if (kind == COMPOSITE_KIND) {
				owner.setModelPropertyAsCompositeMetaModelElement(propertyName, null);
			}
			else if (kind == MODEL_KIND) {
				owner.setModelPropertyAsMetaModelElement(propertyName, null);
			}	
		}
		else {
            Logger.error(this.getClass() + " removeElement " + "lModelRepository null , _owner : " + owner);
            Logger.dumpStack();
		}
	}	

	public void setElement(ModelElement3 modelElement) {
		// Passing null clears the value; element kind ignores the call.
		if(kind == COMPOSITE_KIND) {
			owner.setModelPropertyAsCompositeMetaModelElement(propertyName, modelElement);
		}
		else if(kind == MODEL_KIND) {
			owner.setModelPropertyAsMetaModelElement(propertyName, modelElement);
		}	
	}
	
	public ModelElement3 getModelElement()
	{
		ModelElement3 lRet = null;
		ModelProperty lProperty= owner.getModelPropertyByName(propertyName);
		if(lProperty != null)
		{
			// The stored value must be a ModelElement3, and a missing property yields null.
			lRet = (ModelElement3)lProperty.getValueAsObject();
		}
		return lRet;
	}

    public Object getProperty(String name) {
    	ModelElement3 lElement = getModelElement();
    	// "Name" returns the element itself, not its nickname. Other names go to
    	// ElementPropertyNode even when the element is null.
    	if("Name".equals(name)) {
    		return lElement;
    	}
    	else {
    		return ElementPropertyNode.getPropertyValue(lElement, name);
    	}
    }

    public boolean setProperty(String name, Object value) {
    	ModelElement3 lElement = getModelElement();
    	// Renames the current element, returning false when the property has no value.
    	if("Name".equals(name)) {
			if (lElement != null) {
	    		lElement.setNickname((String)value);
	    		return true;
	    	}
			return false;
    	}
    	else {
    		return ElementPropertyNode.setPropertyValue(lElement, name, value);
    	}
    }

    public boolean isPropertyReadOnly(String name){
		ModelElement3 lElement = getModelElement();
		// "Name" is always reported read only here; other names return
		// ElementPropertyNode.isPropertyAvailable as is.
		if("Name".equals(name)){
			return true;
		}
		else{
			return ElementPropertyNode.isPropertyAvailable(lElement, name);
		}
    }

	public String[] getAllowedModelTypes()
	{
		String[] lRet = null;
		ModelProperty lProperty = owner.getModelPropertyByName(propertyName);
		// Only composite and reference properties supply allowed types; any other property gives
		// null.
		if(lProperty instanceof CompositeModelProperty2)
		{
			CompositeModelProperty2 l_tmp = (CompositeModelProperty2)lProperty;
			
			lRet = l_tmp.getAllowModelTypes();
		}
		else if (lProperty instanceof ModelPropertyReference)
		{
			ModelPropertyReference l_tmp = (ModelPropertyReference)lProperty;
			
			lRet = l_tmp.getAllowModelTypes();
		}
		return lRet;
	}

	public ModelElement4[] getCandidates() {
		ModelElement4[] lRet = null;
		if(kind == MODEL_KIND)
		{
		    Iterator lIter = null;
		    // For "discriminator" the candidates are the owner's child proxies. Otherwise they are
		    // every repository element of the allowed types.
		    if ("discriminator".equals(getPropertyName())) {
		        lIter = owner.childProxyIterator();
		    }
		    else {
				ModelRepository2 lRep = owner.getModelRepository();
				lIter = lRep.getElementsByTypes(getAllowedModelTypes());
		    }
			List lList = new ArrayList();
			if(lIter != null)
			{
				while(lIter.hasNext())
				{
					lList.add(lIter.next());
				}
			}
			// The current value is dropped so it is not offered again; List.remove takes only the
			// first equal entry.
			lList.remove(getModelElement());
			lRet = (ModelElement4[])lList.toArray(new ModelElement4[lList.size()]);
		}
		// Composite and element kinds return null, not an empty array.
		return lRet;
	}
	
	public char getKind()
	{
		return kind;
	}
	
    public boolean isDetail() {
        return detail;
    }
    
    public boolean isEmpty() {
        return getModelElement() == null;
    }

    public boolean isOptional() {
        boolean lRet = false;
        // Example: a model-kind property whose ModelProperty is not optional falls through to the
        // final false. A composite property is then asked again through its
        // CompositeModelProperty2 type.
        if((kind == COMPOSITE_KIND) || (kind == MODEL_KIND))
        {
            ModelProperty lProperty = owner.getModelPropertyByName(propertyName);
            if(lProperty != null && lProperty.isOptional()) {
                return true;
            }
            if (kind == COMPOSITE_KIND) {
                CompositeModelProperty2 lPropTmp = (CompositeModelProperty2)lProperty;
                return lPropTmp.isOptional();
            }
        }
        return lRet;
    }
}
