/*
 * Imports a CallBehaviorAction: importElement creates and names the action, and link looks up the
 * behavior it calls by id and stores it in the "behavior" property.
 */
package app.xmi.uml;

import app.lifeline.ModelElementImporter;
import app.diagram12.DiagramContext;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;

public class CallBehaviorActionHandler extends ModelElementImporter implements CallBehaviorProvider, XmiTagNames
{	
	@Override
	protected void preload(XmlElement elem, DiagramContext context)
	{
	}

	@Override
	protected ModelElement3 importElement(XmlElement elem, ModelElement3 parent, ModelProperty owningProperty, DiagramContext context)
	{
		ModelElement3 actionElem = createForHandle(elem, "CallBehaviorAction", UseCaseXmiReader.readName(elem), context, parent, owningProperty, this) ;
		UseCaseXmiReader.importName(elem, actionElem, context) ;
		
		return actionElem ;
	}

	@Override
	protected void link(DiagramContext context)
	{		
		XmlElement actionElem = getXmlElement() ;
		ModelElement3 newActionElem = getElement() ;
		
		// The id is read from the attribute named "bahavior", exactly as written here. An id that
		// resolves to no element leaves the "behavior" property unset.
		if ( actionElem.hasAttribute( "bahavior" ) )
		{
			String behavior = actionElem.getAttributeValue( "bahavior" ) ;
			
			if ( behavior != null )
			{
				ModelElement3 activityElem = context.findModel(behavior) ;
				
				if ( activityElem != null )
				{
					newActionElem.setModelPropertyAsMetaModelElement("behavior", activityElem) ;
				}
			}
		}
	}
}
