/*
 * Collects the elements linked to a model element through associations of a given model type.
 * createElement picks the from ends, the to ends or both by the configured direction. The two
 * collect methods walk the classifier's relationship ends, and the inherited type checks and
 * applyFilter narrow the result.
 */
package app.diagram10;

import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import document.bit.AddableCollection;
import document.bit.ElementList;

public class RelatedElementFilter extends ElementFilter
{
	public static final String DIRECTION = "direction";
	private String directionValue;
	public RelatedElementFilter()
	{
		
	}
	
	@Override
	public ElementList createElement(String associationType, Object object)
	{
	    AddableCollection collection = new AddableCollection();
		int langIndex = -1;
		int count = 0;   
	    if ((object!=null) && (object instanceof ModelElement3) && (associationType != null))
	    {
	    	// An unset direction scans both sides; "to" and "from" scan one side each; any other
	    	// value collects nothing. The contains checks keep out elements found by both scans.
	    	if (directionValue == null)
	    	{
	       		collectFromRelated((ModelElement3)object, collection, associationType);
	        	collectToRelated((ModelElement3)object, collection, associationType);
	    	}
	    	else if ("to".equals(directionValue))
	    	{
	    		collectToRelated((ModelElement3)object, collection, associationType);
	    	}
	    	else if ("from".equals(directionValue))
	    	{
	    		collectFromRelated((ModelElement3)object, collection, associationType);
	    	}
	    }
		applyFilter(collection);
		return collection;
	}
	
	private void collectFromRelated(ModelElement3 metaClass, AddableCollection collection, String associationType)
	{
	    if (metaClass instanceof Classifier)
	    {
	    	Classifier classifier = (Classifier) metaClass;
	        int count = classifier.fromRelationshipEndCount();
	        for(int index = 0; index < count; index++)
	        { 
	        	Association2 association = classifier.getFromRelationshipEndAt(index).getAssociation();
	        	if(associationType.equals(association.getModelType()))
	        	{
		            // The far end is the association's to element unless that is the element
		            // itself, in which case the from element is used. E.g. for an association from
		            // A to B, scanning from A yields B and scanning from B yields A; a
		            // self-association yields the element itself.
		            Classifier toModelElement = association.getToModelElement();
					if(((Object) toModelElement).equals(metaClass))
						toModelElement = association.getFromModelElement();
					// A disallowed type skips only this association; later associations are still
					// scanned.
					if(isDisallowedType(toModelElement.getModelType()))
						continue;
					// With allow-all set, any type that is not disallowed is added; otherwise the
					// type must also be allowed. In both cases an element already collected is
					// skipped.
					if(isAllowAll())
					{ 
						if(!collection.contains(toModelElement))
							collection.addItem(toModelElement);
					}
		            else if(isAllowedType(toModelElement.getModelType()) && !collection.contains(toModelElement))
		                collection.addItem(toModelElement);
	        	}
	        }
	    }
	    else if (metaClass instanceof RelationshipEnd2)
	    {
	        // For a relationship end, the association's to end is added when this end is a to end
	        // and its from end otherwise, at most once.
	        RelationshipEnd2 relationshipEnd = (RelationshipEnd2) metaClass;
	        addLinkedEndpoint(relationshipEnd, collection);
	    }
	    
	}
	
	private void collectToRelated(ModelElement3 metaClass, AddableCollection collection, String associationType)
	{
	    if (metaClass instanceof Classifier)
	    {
	    	Classifier classifier = (Classifier) metaClass;
	        int count = classifier.toRelationshipEndCount();
	        // Walks the to ends the same way collectFromRelated walks the from ends, with the same
	        // far-end, type and duplicate rules.
	        for(int index = 0; index < count; index++)
	        {
	        	Association2 association = classifier.getToRelationshipEndAt(index).getAssociation();
	        	if(associationType.equals(association.getModelType()))
	        	{
		            Classifier toModelElement = association.getToModelElement();
					if(((Object) toModelElement).equals(metaClass))
						toModelElement = association.getFromModelElement();
					if(isDisallowedType(toModelElement.getModelType()))
						continue;
					if(isAllowAll())
					{ 
						if(!collection.contains(toModelElement))
							collection.addItem(toModelElement);
					}
						
		            else if(isAllowedType(toModelElement.getModelType()) && !collection.contains(toModelElement))
		                collection.addItem(toModelElement);
	        	}
	        }
	        
	    }
	    else if (metaClass instanceof RelationshipEnd2)
	    {
	        RelationshipEnd2 relationshipEnd = (RelationshipEnd2) metaClass;
	        addLinkedEndpoint(relationshipEnd, collection);
	    }
	}
	
	private void addLinkedEndpoint(RelationshipEnd2 relationshipEnd, AddableCollection collection)
	{
	    Association2 association = relationshipEnd.getAssociation();
	    if (relationshipEnd.isToEnd())
	    {
	        RelationshipEnd2 to = association.getTo();
	        if (!collection.contains(to))
				collection.addItem(to);
	    }
	    else
	    {
	        RelationshipEnd2 from = association.getFrom();
	        if (!collection.contains(from))
	            collection.addItem(from);
	    }
	}
	
	@Override
	public void load(XmlElement element)
	{
		super.load(element);
		String temp = element.getAttribute(DIRECTION);
		// An absent or empty attribute keeps the earlier direction.
		if (temp != null && temp.length() > 0)
			directionValue = temp;
	}
}
