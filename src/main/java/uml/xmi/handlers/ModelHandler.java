/*
 * Imports the root model as a ModelFolder. getChildSpecs lists container and child tag pairs for
 * all the top-level kinds it loads: packages, classes, associations, behavioural elements,
 * components, nodes and diagrams. onPrepare copies the abstract, leaf and root flags.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.ModelFolder;
import app.xml.XmlElement;

/**
 * Imports the Root model. 
 */
public class ModelHandler extends BaseElementHandler
{
	public ModelHandler()
	{
		super("Model");
	}
	
	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		// Each pair joins a plural container tag with its singular child tag, for example
		// {"transitions", "transition"}; diagrams come last in the list.
		return new String[][] { 
				{ "packages", "package"},
				{ "classes", "class"},
				{ "naryassociations", "naryassociation"}, 
				{ "actors", "actor"}, 
				{ "usecases", "usecase"}, 
				{ "associations", "association"}, 
				{ "generalizations", "generalization"}, 
				{ "dependencies", "dependency"}, 
				{ "objects", "object"}, 
				{ "frames", "frame"}, 
				{ "messages", "message"}, 
				{ "states", "state"}, 
				{ "transitions", "transition"},	
				{ "activities", "activity"}, 
				{ "decisions", "decision"}, 
				{ "signals", "signal"}, 
				{ "synchbars", "synchbar"}, 
				{ "flows", "flow"}, 
				{ "collaborations", "collaboration"}, 
				{ "components", "component"}, 
				{ "nodes", "node"}, 
 
				{ "diagrams", "diagram"}};
	}

 
	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader originalHandler)
	{
		super.onPrepare(importer, originalHandler);
		XmlElement dom = getXmlNode();
		ModelFolder mf = (ModelFolder)getFigure();
		// Each flag defaults to the folder's current value, so attributes missing from the XML
		// change nothing.
		mf.setAbstract(readBoolean(dom, "abstract", mf.isAbstract()));
		mf.setLeaf(readBoolean(dom, "leaf", mf.isLeaf()));
		mf.setRoot(readBoolean(dom, "root", mf.isRoot()));
	}

}
