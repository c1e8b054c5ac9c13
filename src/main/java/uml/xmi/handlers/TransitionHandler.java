/*
 * Imports transitions owned by a diagram loader and uses a transition renderer as their builder.
 * In activity diagrams it creates "ControlFlow" instead of "Transition2". finish resolves the
 * "startsin" and "endsin" references to classifiers, and reports and deletes the transition when
 * either end is still missing.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.diagram.render.ModelBoundRenderer;
import app.diagram.render.TransitionRenderer;
import app.model.keys.VisualUmlImporter;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.xml.XmlElement;

/**
 * Handler for transition elements.
 *
 */
public class TransitionHandler extends OwnedElementHandler
{

	public TransitionHandler()
	{
		super("Transition2");
	}

	@Override
	protected ModelBoundRenderer newBuilder()
	{
		return new TransitionRenderer();
	}

	@Override
	protected boolean accepts(XmlElement xmlNode, ElementLoader parent, VisualUmlImporter importer) 
	{
		// The owner must be attached before accepts runs, or the default type name is used.
		if("ActivityDiagram".equals(this.getOwner() == null ? null : this.getOwner().getDiagramType()))
		{
			setTypeName("ControlFlow");
		}
		return super.accepts(xmlNode, parent, importer);
	}

	@Override
	public void finish(VisualUmlImporter importer) {
		super.finish(importer);
		// Nothing is resolved when no figure was created or it is already deleted.
		if(super.getFigure() == null || super.getFigure().isDeleted()) {
			return;
		}
		XmlElement xmlElement = this.getXmlNode();
    	Relationship2 transition = (Relationship2) this.getFigure();
    	
    	XmlElement startNode = super.findChild(xmlElement, "startsin", true);
    	if(startNode != null)
    	{
    		// The owned resolveFigure tries "<owner id>.<name>" first, then the base lookups.
    		ModelElement3 startElem = this.resolveFigure(startNode, importer);
    		if(startElem != null && startElem instanceof Classifier)
    		{
    			transition.setFromClassifier((Classifier)startElem);
    		}
    	}
    	
    	XmlElement endNode = super.findChild(xmlElement, "endsin", true);
    	if(endNode != null)
    	{
    		ModelElement3 endElem = this.resolveFigure(endNode, importer);
    		if(endElem != null && endElem instanceof Classifier)
    		{
    			transition.setToClassifier((Classifier)endElem);
    		}
    	}
    	
    	// This checks the ends as the transition reports them, not whether the lookups above
    	// succeeded.
    	if(transition.getFromModelElement() == null || transition.getToModelElement() == null)
    	{
    		importer.reportElementError(transition, null, xmlElement);
    		transition.delete(null);
    	}
	}

	@Override
	protected String[][] getChildSpecs(XmlElement node, VisualUmlImporter importer) {
		return new String[][] {
				{"diagrams", "diagram"}
		};
	}
	
}
