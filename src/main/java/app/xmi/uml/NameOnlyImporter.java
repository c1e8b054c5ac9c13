/*
 * Reads only the name attribute of an XMI element in loadDiagram and returns it through getName.
 * createCore builds no model element, resolveReferences does nothing, and shouldAttach returns
 * false.
 */
package app.xmi.uml;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import io.uml.xmi.XmiTagNames;

public class NameOnlyImporter extends ModelElementImporter implements XmiTagNames {

    /**
     * Null until loadDiagram has run, and then holds whatever getAttributeText returned for name.
     */
    private String name;

    @Override
    public void loadDiagram(XmlElement self, DiagramContext context) {
        name = self.getAttributeText("name");
    }

    public String getName() {
        return name;
    }

    @Override
    protected ModelElement3 createCore(XmlElement self, ModelElement3 parent, ModelProperty slot, DiagramContext context) {
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

    }

    @Override
    protected boolean shouldAttach() {
        return false;
    }
}
