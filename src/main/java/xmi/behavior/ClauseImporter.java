/*
 * Builds a Clause model element named from the XMI element, then in resolveReferences links it to
 * predecessor and successor clauses, test, body, body output and its decider through idrefs in its
 * extension. resolveReferences casts the element created by createCore to ClauseElement.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import importer.util.ImportUtils;
import xmi.model2.DetailMapping;
import app.model.ClauseElement;
import app.model.DecisionElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.uml.xmi.props.XmiPropertyReader;

public class ClauseImporter extends ModelElementImporter 
{
	@Override
	protected void prepare( XmlElement element, DiagramContext context ) 
	{
		// do nothing
	}

	@Override
	protected ModelElement3 createCore( XmlElement element, ModelElement3 contextElement, ModelProperty modelProperty, DiagramContext context ) 
	{
		return createClause( element, contextElement, modelProperty, context );
	}

	private ModelElement3 createClause( XmlElement element, ModelElement3 contextElement, ModelProperty modelProperty, DiagramContext context ) 
	{
		ModelElement3 clause = createModelElement( element, "Clause", XmiPropertyReader.peekName( element  ), context, contextElement, modelProperty, this );
		XmiPropertyReader.readName( element, clause, context );
		return clause;
	}

	@Override
	protected void resolveReferences( DiagramContext context ) 
	{
		ClauseElement clause = (ClauseElement)getElement( );
		XmlElement extension = ImportUtils.getExtension( getXmlElement( ) );
		// An element without an extension gets no links at all.
		if ( extension != null )
		{
			// read referenced elements
			DetailMapping[] successions = {
				new DetailMapping( "predecessorClauses", "predecessorClauses" ),
				new DetailMapping( "successorClauses", "successorClauses" ),
				new DetailMapping( "test", "test" ),
				new DetailMapping( "body", "body" ),
				new DetailMapping( "bodyOutput", "bodyOutput" )
			};
			for ( DetailMapping msd : successions )
			{
				// Each mapping uses the same name for the model property and for the extension
				// child holding the idrefs.
				XmiPropertyReader.readIdRefCollection( clause, msd.propertyName, extension, msd.elementName, context );
			}

			XmlElement detail = extension.getChild( "decider", 0 );
			if ( detail != null )
			{
				String id = detail.getAttribute( "idref", (String)null );
				if ( id != null )
				{
					ModelElement3 element2 = context.resolveModelOf( id );
					// The decider is set only when its idref resolves to a DecisionElement; a
					// missing id, an unresolved id or another kind of element leaves the decider
					// unchanged.
					if ( element2 instanceof DecisionElement )
					{
						DecisionElement deciderElement = (DecisionElement)element2;
						clause.setDecider( deciderElement );
					}
				}
			}
		}
	}
}
