/*
 * Imports a UML synch state as a SynchState element, copying its name and its bound attribute.
 * loadDiagram and resolveReferences do nothing, so the whole import happens in createCore.
 */
package app.xmi.uml;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;

public class SynchStateImporter extends ModelElementImporter {

    @Override
    public void loadDiagram(XmlElement self, DiagramContext context) {

    }

    @Override
    protected ModelElement3 createCore(XmlElement self, ModelElement3 parent, ModelProperty slot, DiagramContext context) {
        ModelElement3 element = createForHandle(self, "SynchState",
            UseCaseXmiReader.readName(self),
            context, parent, slot, this);
        UseCaseXmiReader.importName(self, element, context);
        // bound is stored as the attribute's text, not as a number.
        element.setModelPropertyAsString("bound", self.getAttributeValue("bound"));
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

    }
}
