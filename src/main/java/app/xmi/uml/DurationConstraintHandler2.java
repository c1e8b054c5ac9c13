/*
 * Imports a duration constraint as a GeneralDurationConstraint element, with no preparation step
 * and no references to resolve afterwards. createCore creates the element under the given owner
 * and property, copies the constraint text and then imports the name.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * We use this handler to read UML duration constraints. 
 */

public class DurationConstraintHandler2 
        extends ModelElementImporter implements CallBehaviorProvider, XmiTagNames {

    /**
     * Stage 1 setup imports referenced elements.
     */
    @Override
    protected void prepare(XmlElement xElem, DiagramContext mgr) {
    }


    /**
     * Create core elements needed to make import complete properly.
     */
    @Override
    protected ModelElement3 createCore(XmlElement xElem, ModelElement3 maker, ModelProperty owningProperty, DiagramContext mgr) {
        ModelElement3 aElem;
        String name = UseCaseXmiReader.readName(xElem);
        aElem = createForHandle(xElem, "GeneralDurationConstraint", name, mgr, maker, owningProperty, this);
        // Only the first constraint child is read, and the property is set only when its xmi.value
        // attribute is present; otherwise it is left unset.
        XmlElement cElem = xElem.getChild("constraint", 0);
        if (cElem != null) {
            String con = cElem.getAttribute("xmi.value");
            if (con != null) {
                aElem.setModelPropertyAsString("constraint", con);
            }
        }
        UseCaseXmiReader.importName(xElem, aElem, mgr);
        return aElem;
    }


    /**
     * We have no association links.
     */
    @Override
    protected void resolveReferences(DiagramContext mgr) {
    }
}
