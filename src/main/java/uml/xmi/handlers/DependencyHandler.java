/*
 * Imports a dependency, switching to the Realization type when the type attribute is
 * "realization". onPrepare adds the stereotype, except a realization stereotype on an
 * InterfaceGeneralization. finish resolves both ends and deletes the dependency with an error
 * report when either end is unresolved.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.InterfaceGeneralization;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import app.xml.XmlElement;

/**
 * Imports a Dependency. 
 */
public class DependencyHandler extends BaseElementHandler
{
	
	public DependencyHandler()
	{
		super("Dependency");
	}

	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		return new String[][] { {
				"diagrams", "diagram"} };
	}


	@Override
	protected boolean accepts(XmlElement dom, ElementLoader originalHandler, VisualUmlImporter importer)
	{
		boolean b = super.accepts(dom, originalHandler, importer);
		if (b)
		{
			// The type switch happens only after the base accepted the element, and only for the
			// exact lowercase value "realization".
			if ("realization".equals(readString(dom, "type", (String)null)))
				setTypeName("Realization");
		} 
		return b;
	}

	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader originalHandler)
	{
		super.onPrepare(importer, originalHandler);
		XmlElement dom = getXmlNode();
		Relationship2 dependency = (Relationship2)getFigure();
		String stereotype = readString(dom, "stereotype", (String)null);
		if (stereotype != null)
		{
			boolean canHaveStereotype = true;
			// A "realization" stereotype is skipped on InterfaceGeneralization figures. Any other
			// stereotype is added through the stereotypes property, but only if that property is a
			// StereotypeProperty.
			if ((dependency instanceof InterfaceGeneralization) && (stereotype.equals("realization")))
				canHaveStereotype = false;

			if (canHaveStereotype)
			{
				ModelProperty va = dependency.getModelPropertyByName("stereotypes");
				if (va instanceof StereotypeProperty)
					((StereotypeProperty)va).addStereotype(stereotype, importer.getProject().getElementFactory());
			}
		}
		markComplete();
	}

	@Override
	public void finish(VisualUmlImporter importer)
	{
		super.finish(importer);
		if (getFigure() == null || getFigure().isDeleted())
			return;
		XmlElement dom = getXmlNode();
		Relationship2 dependency = (Relationship2)getFigure();
		XmlElement n;
		String startsinName = "startsin";
		String endsinName = "endsin";
		String defaultName = "endsin";
		String defaultName1 = "startsin";
		// The flag passed to findChild is true only for InterfaceGeneralization figures.
		boolean isIC = dependency instanceof InterfaceGeneralization;
		// The endsin child sets the dependency's source and the startsin child sets its target,
		// each only when it resolves to a Classifier.
		n = findChild(dom, defaultName, isIC);
		if (n != null)
		{
			ModelElement3 me = resolveFigure(n, importer);
			if (me != null && (me instanceof Classifier))
				dependency.setSource((Classifier)me);
		}
		n = findChild(dom, defaultName1, isIC);
		if (n != null)
		{
			ModelElement3 me = resolveFigure(n, importer);
			if (me != null && (me instanceof Classifier))
				dependency.setTarget((Classifier)me);
		}
		// A dependency still missing either end after both lookups is reported and deleted.
		if (dependency.getSource() == null || dependency.getTarget() == null)
		{
			importer.reportElementError(dependency, null, dom);
			dependency.delete(null);
		}
	}

 
}
