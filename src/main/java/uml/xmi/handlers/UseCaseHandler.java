/*
 * Fills a use case created by the base render with its abstract, leaf and root flags and its
 * stereotype. The value "Business Use Case" becomes a flag rather than a stereotype. markComplete
 * then stops applyElementDetails from adding the stereotype again.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.UseCase3;
import app.xml.XmlElement;

/**
 * Handler for use case elements.
 *
 */
public class UseCaseHandler extends BaseElementHandler
{
	public UseCaseHandler()
	{
		super("UseCase");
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
    	
    	UseCase3 uc = (UseCase3)this.getFigure();
    	// Each flag defaults to the figure's current value, so absent attributes change nothing.
    	uc.setAbstract(readBoolean(xmlElement, "abstract", uc.isAbstract()));
    	uc.setLeaf(readBoolean(xmlElement, "leaf", uc.isLeaf()));
    	uc.setRoot(readBoolean(xmlElement, "root", uc.isRoot()));
    	
    	String stereotype = readString(xmlElement, "stereotype", (String)null);
    	if(stereotype != null)
    	{
    		if(stereotype.equals("Business Use Case"))
    		{
    			uc.setBusinessUseCase(true);
    		}
    		else
    		{
    			uc.getStereotypes().ensureHasStereotype(stereotype, importer.getProject().getModelFactory());
    		}
    	}
    	// Must follow the stereotype handling, because render checks this flag right after
    	// onPrepare.
    	markComplete();
	}
}
