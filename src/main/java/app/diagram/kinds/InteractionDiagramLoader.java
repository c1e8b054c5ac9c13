/*
 * Loader for interaction diagrams with a fixed type, active only when the importer's id map lists
 * InteractionDiagram.
 */
package app.diagram.kinds;

import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;

public class InteractionDiagramLoader extends AbstractDiagramLoader {

	public InteractionDiagramLoader() {
		super("InteractionDiagram");
	}

	/**
	 * A subset of the generic paths: class, actor, object and message figures, without the state,
	 * activity, component or note tags.
	 */
	protected String[][] getChildSpecs(XmlElement xmlType, VisualUmlImporter importer) {
		return new String[][] {
			new String[] {"diagramclasses", "diagramclass"},
			new String[] {"diagrampackages", "diagrampackage"},
			new String[] {"diagramactors", "diagramactor"},
			new String[] {"diagramusecases", "diagramusecase"},
			new String[] {"diagramassociations", "diagramassociation"},
			new String[] {"diagramgeneralizations", "diagramgeneralization"},
			new String[] {"diagramobjects", "diagramobject"},
			new String[] {"diagramframes", "diagramframe"},
			new String[] {"diagrammessages", "diagrammessage"},
			new String[] {"objects", "object"},
			new String[] {"messages", "message"},
			new String[] {"interactions", "interaction"}
		};
	}

}
