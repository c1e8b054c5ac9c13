/*
 * Adjusts the inherited import of class-like elements in two places. Diagram edges marked as
 * nested links get the fixed name "Containment". A created Class whose XML has isLeaf set is
 * flagged javaFinal on its JavaClassCodeDetail. Everything else is delegated to
 * ComponentInterfaceElement.
 */
package app.uml.activity2;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.swimlane2.DiagramNodeBase;
import app.uml.activity.ComponentInterfaceElement;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;
import app.diagram.Diagram2;

/**
 * Handler for class
 */
public class ClassElementReader extends ComponentInterfaceElement implements
        UmlSemanticNames {

    @Override
    public String nameFor(DiagramElementBuilder dnb, Diagram2 dia,
            DiagramContext context) {
        // Only UML:GraphEdge nodes whose proxy presentation id is exactly "NESTEDLINK" are
        // renamed; any other edge or node falls through to the superclass name.
        if (dnb.getNode().getTagName().equals("UML:GraphEdge")) {
            String pId = DiagramNodeBase.getProxyPresentationId(dnb.getNode());
            if ("NESTEDLINK".equals(pId))
                return "Containment";
        }
        return super.nameFor(dnb, dia, context);
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
            ModelProperty modelProperty, DiagramContext context) {
        ModelElement3 e = super.createCore(handle, owner, modelProperty, context);
        // isLeaf defaults to false, so a missing attribute leaves the detail untouched; a null
        // result or a result whose model type is not Class also skips it.
        if (e != null && e.getModelType().equals("Class")
                && handle.getBooleanAttribute("isLeaf", false)) {
            // a leaf class is marked final in its Java code detail
            UseCaseXmiReader.getPrineVio(e, "JavaClassCodeDetail", context).setModelPropertyAsBoolean("javaFinal", true);
        }
        return e;
    }

}
