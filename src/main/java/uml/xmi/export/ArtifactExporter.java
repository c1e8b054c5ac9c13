/*
 * Exports artifacts through the shared classifier exporter, giving it only the XMI type
 * "uml:Artifact".
 */
package uml.xmi.export;

import app.xmi.export2.ClassifierExporter;

public class ArtifactExporter extends ClassifierExporter {

	public ArtifactExporter() {
		super("uml:Artifact");
	}
	
}
