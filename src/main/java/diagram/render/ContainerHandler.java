package diagram.render;

import app.view.ContainerShape;
import app.importer3.ImportStep;
import app.importer3.XpdlImporter;

/**
 * DiagramElementHandler for a container shape. It queues a step in which the
 * container adopts the shapes that lie inside it.
 */

public class ContainerHandler extends DiagramElementHandler {

    @Override
    public void configure(XpdlImporter importer) {
        super.configure(importer);
        // Adoption is deferred to an import step so that it sees the shapes created after this
        // container.
        ImportStep adoptionAction = new ChildAdopter((ContainerShape) createDefaultFigure());
        importer.getImportContext().addStep(adoptionAction);
    }
}
