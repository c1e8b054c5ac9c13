/*
 * Fills an actor created by the base render with its abstract flag and stereotype. It then marks
 * the handler complete so that applyElementDetails skips its own stereotype step.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.ActorNode2;
import app.xml.XmlElement;

/**
 * Handler for actor elements.
 *
 */
public class ActorHandler extends BaseElementHandler
{
	public ActorHandler()
	{
		super("Actor");
	}
	
	@Override
	protected String[][] getChildSpecs(XmlElement node, VisualUmlImporter importer)
	{
		return new String[][] {
				{"diagrams", "diagram"}
		};
	}
	
	@Override
    protected void onPrepare(VisualUmlImporter importer, ElementLoader source)
	{
    	super.onPrepare(importer, source);
    	
    	XmlElement xmlElement = this.getXmlNode();
    	
    	// The cast requires the element created for type "Actor" to be an ActorNode2.
    	ActorNode2 an = (ActorNode2)this.getFigure();
    	an.setAbstract(readBoolean(xmlElement, "abstract", an.isAbstract()));
    	
    	String stereotype = readString(xmlElement, "stereotype", (String)null);
    	if(stereotype != null)
    	{
	    	// This one stereotype value becomes the business-actor flag instead of a stereotype
	    	// entry.
	    	if(stereotype.equals("Business Actor"))
	    	{
	    		an.setBusinessActor(true);
	    	}
	    	else
	    	{
	    		an.getStereotypes().ensureHasStereotype(stereotype, importer.getProject().getModelFactory());
	    	}
    	}
    	// Must come after the stereotype handling: render reads the flag right after onPrepare and
    	// then does not add the stereotype a second time.
    	markComplete();
	}
}
