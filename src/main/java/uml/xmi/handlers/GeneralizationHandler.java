/*
 * Imports a generalization. onPrepare copies its visibility, and finish resolves its two ends.
 * When either end stays unresolved, the generalization is reported and deleted.
 */
package uml.xmi.handlers;

import app.model.keys.VisualUmlImporter;
import app.diagram.load.ElementLoader;
import app.model.Classifier;
import app.model.Generalization;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Imports a Generalization. 
 */
public class GeneralizationHandler extends BaseElementHandler
{
	public GeneralizationHandler()
	{
		super("Generalization");
	}

 
	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		return new String[][] { {
				"diagrams", "diagram"} };
	}

	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader originalHandler)
	{
		super.onPrepare(importer, originalHandler);
		XmlElement dom = getXmlNode();
		Generalization ae = (Generalization)getFigure();
		// The current visibility is the default, so a missing attribute keeps it.
		ae.setVisibility(readEnum(dom, "visibility", ae.getVisibility()));
	}

	@Override
	public void finish(VisualUmlImporter importer)
	{
		super.finish(importer); 
		
		if (getFigure() == null || getFigure().isDeleted())
			return;
		
		XmlElement dom = getXmlNode();
		Generalization rel = (Generalization)getFigure();
		XmlElement n;
		String startsinName = "startsin";
		String endsinName = "endsin";
		String defaultName = "endsin";
		String defaultName1 = "startsin";
		// The endsin child becomes the source and the startsin child the target, each only when it
		// resolves to a Classifier.
		n = findChild(dom, defaultName, true);
		if (n != null)
		{
			ModelElement3 me = resolveFigure(n, importer);
			if (me != null && (me instanceof Classifier))
				rel.setSource((Classifier)me);
		}
		n = findChild(dom, defaultName1, true);
		if (n != null)
		{
			ModelElement3 me = resolveFigure(n, importer);
			if (me != null && (me instanceof Classifier))
				rel.setTarget((Classifier)me);
		}
		 
		// Checking after both lookups means a partly resolved generalization is removed rather
		// than kept with one open end.
		if (rel.getSource() == null || rel.getTarget() == null)
		{
			importer.reportElementError(rel, null, dom);
			rel.delete(null);
		}
		 
	}
 

}
