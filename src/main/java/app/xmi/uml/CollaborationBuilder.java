package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;

/**
 * Construct an actual collaboration element for a sequence diagram
 */

public class CollaborationBuilder implements ElementBuilder {


    /**
     * Build an importer node for the sequence diagram
     */
    public ModelElement3 build(XmlElement xElem, ModelElement3 owner, ModelProperty owningProperty, DiagramContext mgr, app.diagram12.ElementBuilder builder) {
        // The type defaults to Collaboration. It switches to Collaboration2 only when the
        // extension has a collaboration2 child; that child's content is never read.
        String elementType = "Collaboration";
        XmlElement eElem = TypeReferenceHelper.getExtension(xElem);
        if (eElem != null && eElem.hasChild("collaboration2")) {
            elementType = "Collaboration2";
        }
        String name = UseCaseXmiReader.readName(xElem);
        // The name is read before the element exists, then imported again afterwards. Both steps
        // are kept as they stand.
        ModelElement3 elem = app.diagram12.ElementBuilder.createForHandle(xElem, elementType, name, mgr, owner, owningProperty, builder);
        UseCaseXmiReader.importName(xElem, elem, mgr);
        // mark abstract flag
        UseCaseXmiReader.syncBooleanFlag(xElem, elem, "isAbstract", "abstract");
        // mark root flag
        UseCaseXmiReader.syncBooleanFlag(xElem, elem, "isRoot", "root");
        // mark leaf flag
        UseCaseXmiReader.syncBooleanFlag(xElem, elem, "isLeaf", "leaf");
        // check visibility
        UseCaseXmiReader.importVisibility(xElem, elem);
        return elem;
    }


    /**
     * This is a nop for the sequence diagram.
     */
    public void postProcess(XmlElement xElem, ModelElement3 elem, DiagramContext mgr) {
    }

}
