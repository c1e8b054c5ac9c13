/*
 * Static helpers that read diagram and model elements for code generators: they test nodes and
 * connectors for a "Default" stereotype and look up a composite's bounded element. That element
 * supplies the composite's bounds and a fallback name. The class extends CodeGenerator only to
 * pass the settings through, and its trigger check defers unchanged to the superclass.
 */
package app.statemachine;

import java.util.Iterator;

import app.bot.GenerateCodeSettings;
import app2.model.BoundedElement;
import app2.model.Bounds;
import app.model.CompositeElement2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.StereotypeProperty;
import app.diagram.Connector;
import app.view.DiagramNode;

public abstract class ModelElementHelper
	extends CodeGenerator
{
	public final static String diagramFileName = "diagram.png";
	
	public ModelElementHelper(GenerateCodeSettings settings)
	{
		super(settings);
	}
	
	/**
	 * Overridden without change, so subclasses get CodeGenerator's trigger rule.
	 */
	@Override
	public boolean isTriggered(ModelElement3 mElem)
	{
		return super.isTriggered(mElem);
	}
	
    public static boolean hasDefaultStereotype(DiagramNode DiagramNode)
    {

        // A node whose model element has no stereotypes property counts as having no Default
        // stereotype, like the Connector overload.
        StereotypeProperty stereotypeProperty = ((StereotypeProperty) DiagramNode
                .getModelElement().getModelPropertyByName("stereotypes"));
        if (stereotypeProperty != null && stereotypeProperty.hasStereotype("Default"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
	
    public static boolean hasDefaultStereotype(Connector connector)
    {
        StereotypeProperty stereotypeProperty = ((StereotypeProperty) connector
                .getModelElement().getModelPropertyByName("stereotypes"));

        if (stereotypeProperty != null)
        {
            if (stereotypeProperty
                    .hasStereotype("Default"))
            {
                return true;
            }
        }
        return false;
    }
	
    /**
     * Returns null when findDefinedElement finds no bounded element with bounds.
     */
    public static Bounds getElementBounds(CompositeElement2 elem)
    {
    	BoundedElement modelElem = findDefinedElement(elem);
    	Bounds retVal = null;
    	if(modelElem != null)
    		retVal = modelElem.getBounds();
    	return retVal;
    }
	
    /**
     * Prefers the element's own trimmed name and falls back to the defined element's trimmed name
     * only when its own is null or blank. For example, own name "  " with a defined element named
     * " Idle " gives "Idle". If both are blank, it returns the empty string, or null when the own
     * name was null.
     */
    public static String getElementName(CompositeElement2 elem)
    {
    	String retVal = elem.getName();
    	if(retVal != null)
    		retVal = retVal.trim();
    	if(retVal == null || retVal.length() == 0)
    	{
        	BoundedElement modelElem = findDefinedElement(elem);
        	if(modelElem != null)
        	{
        		String tmpName = modelElem.getName();
        		if(tmpName != null)
        		{
        			tmpName = tmpName.trim();
        			if(tmpName.length() != 0)
        				retVal = tmpName;
        		}
        	}
    	}
    	return retVal;
    }
    
    /**
     * Takes the first element, in iterator order, that is a BoundedElement with non-null bounds,
     * so bounds and fallback name come from the same element. Returns null for a missing
     * collection, a missing iterator or no match.
     */
    protected static BoundedElement findDefinedElement(CompositeElement2 elem)
    {
    	BoundedElement retVal = null;
    	ModelElementCollection elems = elem.getElementCollection();
    	if(elems != null)
    	{
        	Iterator iter = elems.metaModelElementIterator();
        	if(iter != null)
        	{
        		while(iter.hasNext())
        		{
        			ModelElement3 mElem = (ModelElement3)iter.next();
        			if(mElem instanceof BoundedElement)
        			{
        				BoundedElement bElem = (BoundedElement)mElem;
        				if(bElem.getBounds() != null)
        				{
        					retVal = bElem;
        					break;
        				}
        			}
        		}
        	}
    	}
    	return retVal;
    }
}
