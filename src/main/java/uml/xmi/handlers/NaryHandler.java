/*
 * Imports an n-ary association onto an Association3 figure. onPrepare copies the abstract, leaf,
 * active, root and visibility values, each defaulting to the figure's current value. getChildSpecs
 * returns null instead of any child tag pairs.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.Association3;
import app.xml.XmlElement;

/**
 * Imports an NARY association. 
 */
public class NaryHandler extends BaseElementHandler
{
	public NaryHandler()
	{
		super("NARY");
	}


	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		return null;
	}

	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader originalHandler)
	{
		super.onPrepare(importer, originalHandler);
		XmlElement dom = getXmlNode();
		Association3 ae = (Association3)getFigure();
		ae.setAbstract(readBoolean(dom, "abstract", ae.isAbstract()));
		ae.setLeaf(readBoolean(dom, "leaf", ae.isLeaf()));
		ae.setActive(readBoolean(dom, "active", ae.isActive()));
		ae.setRoot(readBoolean(dom, "root", ae.isRoot()));
		ae.setVisibility(readEnum(dom, "visibility", ae.getVisibility()));
	}
 
}
