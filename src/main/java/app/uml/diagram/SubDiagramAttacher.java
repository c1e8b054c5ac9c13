/*
 * Callback that, once a diagram context is available, finds a diagram by the stored name and adds
 * it as a sub-diagram of the stored profile node.
 */
package app.uml.diagram;

import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import app.diagram.Diagram2;
import app.model.ProfileNode;

class SubDiagramAttacher implements ContextCallback {
    final String subDiagramName;
    final ProfileNode diagram;
    final ProfileImporter owner;

    SubDiagramAttacher(ProfileImporter importer, String subDiagramName, ProfileNode diagram) {
        this.owner = importer;
        this.subDiagramName = subDiagramName;
        this.diagram = diagram;
    }

    public void handle(DiagramContext context) {
        Diagram2 subDiagram = context.findTypeByName(this.subDiagramName);
        // If no diagram has that name, the node is left unchanged and nothing is reported.
        if (subDiagram != null)
            this.diagram.addSubDiagram(subDiagram);
    }
}
