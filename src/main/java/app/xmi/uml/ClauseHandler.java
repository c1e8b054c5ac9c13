/*
 * Imports a Clause: importElement only creates and names it, and link fills all of its references
 * from the XMI extension by id.
 */
package app.xmi.uml;

import app.lifeline.ModelElementImporter;
import app.diagram12.DiagramContext;
import xmi.model2.DetailMapping;
import app.model.ClauseElement;
import app.model.DecisionElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import model.typeref.TypeReferenceHelper;
import app.xml.XmlElement;

public class ClauseHandler extends ModelElementImporter
{
	@Override
	protected void preload(XmlElement elem, DiagramContext context) {}
	
	@Override
	protected ModelElement3 importElement(XmlElement elem, ModelElement3 parent, ModelProperty owningProperty, DiagramContext context)
	{
		return buildClause(elem, parent, owningProperty, context) ;
	}
	
	private ModelElement3 buildClause(XmlElement elem, ModelElement3 parent, ModelProperty owningProperty, DiagramContext context)
	{
		ModelElement3 thisClause =
			createForHandle(elem, "Clause",
				UseCaseXmiReader.readName(elem), context, parent, owningProperty, this) ;
				
		UseCaseXmiReader.importName(elem, thisClause, context) ;
		
		return thisClause ;
	}
	
	@Override
	protected void link(DiagramContext context)
	{
		// The cast requires the created element to be a ClauseElement.
		ClauseElement thisClause = (ClauseElement)getElement() ;
		XmlElement clauseElem = getXmlElement() ;
		
		XmlElement extensionElement = TypeReferenceHelper.getExtension(clauseElem) ;

		if ( extensionElement != null )
		{
		    
	    	// Each mapping pairs a property with the extension tag of the same name.
	    	// UseCaseXmiReader.importElementReferences then copies the referenced elements for
	    	// each of the five pairs.
	    	DetailMapping[] details = new DetailMapping[] {
	    			new DetailMapping("predecessorClauses", "predecessorClauses"),
	    			new DetailMapping("successorClauses", "successorClauses"),
	    			new DetailMapping("test", "test"),
	    			new DetailMapping("body", "body"),
	    			new DetailMapping("bodyOutput", "bodyOutput"),
	    	} ;

		    for ( DetailMapping detail : details )
		    {
		    	UseCaseXmiReader.importElementReferences(thisClause, detail.propertyName, extensionElement, detail.tagName, context) ;    
		    }
		    
		    // The decider is set only when its idref resolves to a DecisionElement. A missing
		    // idref, an unknown id or an element of another kind leaves the decider as it was.
		    XmlElement deciderDetailElement = extensionElement.getChild("decider", 0) ;
		    
		    if ( deciderDetailElement != null )
		    {
		    	String idRef = deciderDetailElement.getAttribute("idref", (String)null) ;
		    	
		    	if ( idRef != null )
		    	{
		    		ModelElement3 deciderElem = context.findModel(idRef) ;
		    		
		    		if ( deciderElem instanceof DecisionElement )
		    		{
		    			thisClause.setDecider( (DecisionElement)deciderElem) ;
		    		}
		    	}
		    }
		}
		
	}
}
