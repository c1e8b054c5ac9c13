/*
 * Imports one diagram into an "ERDiagram" symbol found or created by id, attaches it under the
 * element resolved from its root, and copies names, documentation and zoom; it has no link step.
 */
package app.pelrorex;

import app.model.ModelElement3;
import app.diagram.ClassDiagram2;
import app.diagram.Diagram2;
import app.sync8.ModelSynchronizer;

/**
 * Diagram importer.
 */
public class DiagramImporter extends ImportTask {
    private app.visio.model.Diagram2 source;
    private Diagram2 diagram;

    public DiagramImporter(app.visio.model.Diagram2 source) {
        this.source = source;
    }

    public Diagram2 getDiagram() {
        return diagram;
    }

    @Override
    public void apply(ModelSynchronizer sync) {
        app.visio.model.Diagram2 e = source;

        ClassDiagram2 d = (ClassDiagram2) sync.findOrCreateSymbol("ERDiagram", e.getId());
        this.diagram = d;

        // parent
        if (e.getRoot() != null) {
            ModelElement3 pe = sync.getElement(e.getRoot());
            if (pe != null) {
                pe.addSubDiagram(d);
            }
        }

        if (sync.isBusy()) {
            d.setDiagramName(e.getName());
            d.setDiagramNickname(e.getNickname());
        }
        else {
            d.setDiagramNickname(e.getName());
        }

        d.setDocumentation(e.getDocumentation());
        // This runs after all the setters above, so the modified flag reflects none of their
        // changes.
        d.setModified(false);

        // A zoom of -1 or below keeps the diagram's current zoom, while 0 is applied.
        if (e.getZoom() > -1) {
            d.setZoom(e.getZoom());
        }
    }

    @Override
    public void link(ModelSynchronizer sync) {
    }
}
