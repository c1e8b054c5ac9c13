package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Importer for a Gate. It has no references of its own; collaborations link gates through their
 * gates property once all gates exist.
 */
public class GateHandler extends ModelElementImporter implements ModelLink {

    /**
     * Stage 1 setup imports referenced elements.
     */
    @Override
    protected void prepare(XmlElement xElem, DiagramContext mgr) {
        // do nothing
    }


    /**
     * Create core elements needed to make import complete properly.
     */
    @Override
    protected ModelElement3 createCore(XmlElement xElem, ModelElement3 owner, ModelProperty owningProperty, DiagramContext mgr) {
        String name = UseCaseXmiReader.readName(xElem);
        // The handler passes itself as the builder, so the created element is tied to this
        // importer's handle.
        ModelElement3 elem = createForHandle(xElem, "Gate", name, mgr, owner, owningProperty, this);
        UseCaseXmiReader.importName(xElem, elem, mgr);
        return elem;
    }


    /**
     * We have no association links.
     */
    @Override
    protected void resolveReferences(DiagramContext mgr) {
      // do nothing
    }
}
