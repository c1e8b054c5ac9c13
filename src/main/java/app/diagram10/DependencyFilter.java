/*
 * Lists the associations of a given model type that are attached to a classifier. The configured
 * direction decides whether from-end associations, to-end associations or both are gathered. The
 * inherited applyFilter then runs on the result.
 */
package app.diagram10;

import v.model.Association2;
import app.model.Classifier;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import document.bit.AddableCollection;
import document.bit.ElementList;
import app.util.Logger;

public class DependencyFilter extends ElementFilter
{
	public static final String DIRECTION = "direction";
	private String directionValue;
	
	public DependencyFilter()
	{
		
	}
	
	@Override
	public ElementList createElement(String dependType, Object object)
	{
	    AddableCollection collection = new AddableCollection();

	    if ((object != null) && (object instanceof Classifier))
	    {
	    	Logger.info("isDependToValid: " + matchesDependencies(object));
	    	// Nothing is collected unless matchesDependencies accepts the element; the empty
	    	// collection still goes through applyFilter.
	    	if(matchesDependencies(object))
	    	{
		        Classifier classifier = (Classifier)object;
		    	// A "from" direction reads the classifier's to-end array and "to" reads its
		    	// from-end array; any other non-null value collects nothing.
		    	if(directionValue == null)
		    	{
			        addFromDependencies(collection, classifier, dependType);
			        addToDependencies(collection, classifier, dependType); 
		    	}
		    	else if(directionValue.equals("from"))
		    	{
		    		addToDependencies(collection, classifier, dependType);
		    	}
		    	else if(directionValue.equals("to"))
		    	{
		    		addFromDependencies(collection, classifier, dependType);
		    	}
		        
	    	}
	    }
	    applyFilter(collection);
		return collection;    
	}
	
	private void addFromDependencies(AddableCollection collection,Classifier classifier, String dependType)
	{
		// Every end whose association exists and has exactly the requested model type is added,
		// with no check for repeats.
		RelationshipEnd2[] relationshipEnds = classifier.toFromRelationshipEndArray();
		Association2 association;
		for(RelationshipEnd2 relationshipEnd : relationshipEnds)
		{
			if(relationshipEnd != null)
			{
				association = relationshipEnd.getAssociation();
				if((association != null) && (association.getModelType().equals(dependType)))
				{
					collection.addItem(association);
				}
			}
		}
	}
	
	private void addToDependencies(AddableCollection collection,Classifier classifier, String dependType)
	{
		RelationshipEnd2[] relationshipEnds = classifier.toToRelationshipEndArray();
		Association2 association;
		for(RelationshipEnd2 relationshipEnd : relationshipEnds)
		{
			if(relationshipEnd != null)
			{
				association = relationshipEnd.getAssociation();
				if((association != null) && (association.getModelType().equals(dependType)))
				{
					collection.addItem(association);
				}
			}
		}
	}
	
	@Override
	public void load(XmlElement element)
	{
		super.load(element);
		String temp = element.getAttribute(DIRECTION);
		// An absent or empty direction leaves the previous value in place, so the value stays null
		// only until some load supplies one.
		if (temp != null && temp.length() > 0)
			directionValue = temp;
	}
}
