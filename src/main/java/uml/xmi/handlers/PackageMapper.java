/*
 * Maps an XMI package and lists every nested collection it may hold, from packages and classes
 * through relationships, behaviour and deployment elements to diagrams. Each collection is given
 * as a wrapper-name and item-name pair. onPrepare then copies the abstract, leaf and root flags
 * and the visibility onto the figure, which it treats as a ClassElement2.
 */
package uml.xmi.handlers;

import app.model.keys.VisualUmlImporter;
import app.diagram.load.ElementLoader;
import app.model.ClassElement2;
import app.xml.XmlElement;

public class PackageMapper extends BaseElementHandler {
	public PackageMapper() {
		super("Package");
	}
	
	@Override
	protected String[][] getChildSpecs(XmlElement xmlNode, VisualUmlImporter importer) {
		// Each pair names a wrapper element and the item elements inside it. For example, a
		// packages element holds package elements.
		return new String[][] { new String[] { "packages", "package" }, new String[] { "classes", "class" }, new String[] { "naryassociations", "naryassociation" }, new String[] { "actors", "actor" },
				new String[] { "usecases", "usecase" }, new String[] { "associations", "association" }, new String[] { "generalizations", "generalization" }, new String[] { "dependencies", "dependency" },
				new String[] { "objects", "object" }, new String[] { "frames", "frame" }, new String[] { "messages", "message" }, new String[] { "states", "state" }, new String[] { "transitions", "transition" },
				new String[] { "activities", "activity" }, new String[] { "decisions", "decision" },
				new String[] {"signals", "signal" }, new String[] { "synchbars", "synchbar" }, new String[] {  "flows", "flow" }, new String[] { "collaborations", "collaboration" },
				new String[] { "components", "component" }, new String[] { "nodes", "node" }, new String[] { "diagrams", "diagram" } };
	}
	
	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader parent) {
		super.onPrepare(importer, parent);

		// apply the package's flags and visibility
		XmlElement elem = getXmlNode();
		// The cast requires a package's figure to be a ClassElement2, and each attribute that is
		// absent leaves the current value unchanged.
		ClassElement2 fig = (ClassElement2)getFigure();
		fig.setAbstract(readBoolean(elem, "abstract", fig.isAbstract()));
		fig.setLeaf(readBoolean(elem, "leaf", fig.isLeaf()));
		fig.setRoot(readBoolean(elem, "root", fig.isRoot()));
		fig.setVisibility(readEnum(elem, "visibility", fig.getVisibility()));
	}
}
