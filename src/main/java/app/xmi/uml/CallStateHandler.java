/*
 * Imports a CallState in three matching phases. preload loads the "entry" child and the other
 * children. importElement creates the state, copies isDynamic into "dynamic", and fills the entry
 * and the deferrable events. link then links the entry child first and the remaining children
 * after it.
 */
package app.xmi.uml;

import app.lifeline.StateImporter;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public class CallStateHandler extends StateImporter
{
	@Override
	protected void preload(XmlElement elem, DiagramContext context)
	{
		loadSingleChild(elem, context, "entry", "UML:State.entry") ;
		loadChildren(elem, context) ;
	}
	
	@Override
	protected ModelElement3 importElement(XmlElement elem, ModelElement3 parent, ModelProperty owningProperty, DiagramContext context)
	{
		ModelElement3 stateElem = createForHandle(elem, "CallState", UseCaseXmiReader.readName(elem), context, parent, owningProperty, this) ;
		UseCaseXmiReader.syncBooleanFlag(elem, stateElem, "isDynamic", "dynamic" ) ;
		loadSingleChildProperty(elem, stateElem, context, "entry", "UML:State.entry") ;
		loadDeferrableEvents(elem, stateElem, context);
		return stateElem ;
	}
	
	@Override
	protected void link(DiagramContext context)
	{
		linkSingleChild(context, "entry", "UML:State.entry") ;
		linkChildren(context) ;
	}
}
