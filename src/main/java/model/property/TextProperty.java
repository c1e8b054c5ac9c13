/*
 * Wraps one named property of an owner that may hold either a model element or plain text, both
 * written through setModelPropertyAsTextMetaModelElement. setElementByName looks a name up among
 * the repository elements of the allowed types and stores the match, or stores the name itself as
 * text when nothing matches. setElementByName and setElement record the change in CommandHistory
 * before writing. The property must exist and be a ModelProperty2 for the accessors that cast it.
 */
package model.property;

import app.ui.undo.CommandHistory;
import app.editor.ElementEditor;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public
class TextProperty
{
	private final ModelElement3 owner;
	private final String propertyName;
	
    @Override
    public String toString() {
    	return "";
    }

	public TextProperty(ModelElement3 owner, String propertyName)
	{
		this.owner = owner;
		this.propertyName = propertyName;
	}
	
	public ModelElement3 getOwner()
	{
		return owner;
	}
	
	public String getPropertyName()
	{
		return propertyName;
	}

	/**
	 * The argument is a model type, not an element name. If it is one of the allowed types, a new
	 * element of that type is created and stored; otherwise null is returned and nothing changes.
	 */
	public ModelElement3 selectAllowedElement(String name) {
	    ModelElement3 element = null;
	    
	    String[] allowedModelTypes = getAllowedModelTypes();
	    
	    if (allowedModelTypes != null) {
            for (int indx = allowedModelTypes.length - 1; indx >= 0; --indx) {
                if (allowedModelTypes [indx].equals(name)) {
        	        element = owner.getModelRepository().createElement(name);
            	    owner.setModelPropertyAsTextMetaModelElement(propertyName, element);
            	    return element;
                }
            }
	    }
        return element;
	}
	
	public void setElementByName(String name) {
		// Example: a name matching a candidate stores that candidate's element; a name with no
		// match is stored as text.
		ModelElement3 element = findElementByName(name);
		if (element != null) {
			setElement(element);
		}
		else {
            CommandHistory.getInstance().recordPropertyChangeByName(owner, propertyName);
			owner.setModelPropertyAsTextMetaModelElement(propertyName, name);
		}
	}

	public void setElement(ModelElement3 modelElement)
	{
		// Skips the write when an equal element is already set. Null always goes through, even
		// when the value is already empty.
		if ((modelElement == null) || !modelElement.equals(getElement())) {
			
            CommandHistory.getInstance().recordPropertyChangeByName(owner, propertyName);
            
			/* If type in AssociationEnd is changed, we need delete initial value */
			if (owner instanceof AssociationEnd3 && "type".equals(propertyName) && ElementEditor.isType(modelElement)) {
				AssociationEnd3 lAssociationEnd = (AssociationEnd3)owner;
				// The initial value is looked up both directly and as the "initialValue" meta
				// model element, and is recorded separately so undo can restore it.
				Object lInitialValue = lAssociationEnd.getInitialValue();
				if (lInitialValue == null) {
					lInitialValue = lAssociationEnd.getModelPropertyAsMetaModelElement("initialValue");
				}
				if (lInitialValue != null) {
		            CommandHistory.getInstance().recordPropertyChangeByName(owner, "initialValue");
					lAssociationEnd.setInitialValue(null);
				}
			}
			
			// Written only after the initial value has been cleared, so both changes sit in the
			// history before the new type.
			owner.setModelPropertyAsTextMetaModelElement(propertyName, modelElement);
		}
	}

	public ModelElement3 getElement()
	{
		ModelElement3 lRet = null;
		ModelProperty2 lProperty = (ModelProperty2)owner.getModelPropertyByName(propertyName);
		if(lProperty != null)
		{
			lRet = lProperty.getMetaModelElementValue();
		}
		return lRet;
	}
	
	public String getText() {
	    String lRet = null;
        ModelProperty2 lProperty = (ModelProperty2)owner.getModelPropertyByName(propertyName);
        if(lProperty != null)
        {
            lRet = lProperty.getTextValue();
        }
        return lRet;
	}

	public boolean isMetaModelElement2()
	{
		// Precondition: the property must exist, since its result is dereferenced directly.
		return ((ModelProperty2)owner.getModelPropertyByName(propertyName)).isMetaModelElement();
	}
	
	public String[] getAllowedModelTypes()
	{
		return ((ModelProperty2)owner.getModelPropertyByName(propertyName)).getAllowModelTypes();
	}

	public ModelElement4[] getCandidates() {
		ModelElement4[] lRet = null;
		ModelRepository2 lRep = owner.getModelRepository();
		// Without a repository the result is null rather than an empty array.
		if(lRep != null)
		{
			Iterator lIter = lRep.getElementsByTypes(getAllowedModelTypes());
			List lList = new ArrayList();
			if(lIter != null)
			{
				while(lIter.hasNext())
				{
					lList.add(lIter.next());
				}
			}
			lRet = (ModelElement4[])lList.toArray(new ModelElement4[lList.size()]);
		}
		return lRet;
	}
	
	
	private ModelElement3 findElementByName(String elementName) {
		ModelElement3 lRet = null;
		
		// With a null name nothing matches, so setElementByName records and stores null as text.
		if (elementName == null) return lRet;
		
		ModelElement4[] candidates = getCandidates();
		
		if (candidates != null) {
			// The scan runs backwards and stops at the first hit, so among candidates sharing a
			// name the last one in repository order wins.
			for (int lIndx = candidates.length-1; lIndx >= 0; --lIndx) {
				if (elementName.equals(candidates[lIndx].getName())) {
					lRet = candidates[lIndx].getMetaModelElement();
					break;
				}
			}
		}
		return lRet;
	}
}
