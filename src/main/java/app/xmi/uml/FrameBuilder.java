package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;

/**
 * Construct an actual frame element as a replacement for the 
 * collaboration element.
 */

public class FrameBuilder implements ElementBuilder {


    /**
     * Build an importer node for the frame.
     */
    public ModelElement3 build(XmlElement xElem, ModelElement3 owner, ModelProperty owningProperty, DiagramContext mgr, app.diagram12.ElementBuilder builder) {
        // The element is always created with the Frame type, whatever the source collaboration
        // held.
        ModelElement3 elem = null;

        String name = UseCaseXmiReader.readName(xElem);
        elem = app.diagram12.ElementBuilder.createForHandle(xElem, "Frame", name, mgr, owner, owningProperty, builder);
        UseCaseXmiReader.importName(xElem, elem, mgr);
        // import the correct type for the frame
        XmlElement eElem = TypeReferenceHelper.getExtension(xElem);
        if (eElem != null) {
            XmlElement e2Elem = eElem.getChild("type", 0);
            if (e2Elem != null) {
                // A type child with no xmi.value stores null into the type property, not the empty
                // string.
                String type = e2Elem.getAttribute("xmi.value", (String)null);
                elem.setModelPropertyAsString("type", type);
            }
        }
        return elem;
    }


    /**
     * This is a nop for the frame.
     */
    public void postProcess(XmlElement xElem, ModelElement3 elem, DiagramContext mgr) {
    }

}
