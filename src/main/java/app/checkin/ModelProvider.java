/*
 * Lazily opens three diagram models, named model, hiddenmodel and diagram, through the archive
 * writer given at construction. Each getter caches its model after the first non-null open.
 */
package app.checkin;

import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;

public class ModelProvider {
    private DiagramModel model;

    private DiagramModel hiddenModel;

    private DiagramModel diagram;

    private final ArchiveWriter factory;

    public ModelProvider(ArchiveWriter factory) {
        this.factory = factory;
    }

    /**
     * With a null factory this returns null on every call, and a null result from open is retried
     * on the next call.
     */
    public DiagramModel getModel() {
        if ((model == null) && (factory != null)) {
            model = factory.open(null, "", "model");
        }

        return model;
    }

    public DiagramModel getHiddenModel() {
        if ((hiddenModel == null) && (factory != null)) {
            hiddenModel = factory.open(null, "", "hiddenmodel");
        }

        return hiddenModel;
    }

    public DiagramModel getDiagram() {
        if ((diagram == null) && (factory != null)) {
            diagram = factory.open(null, "", "diagram");
        }

        return diagram;
    }
}
