/*
 * Imports a UML2 call trigger as a "CallTrigger" model element in two passes. Creation gives the
 * element its name. Reference resolution then points its "operation" property at the model element
 * named by the first idref under UML2:CallTrigger.operation.
 */
package app.uml.activity2;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;

public class CallTriggerImporter extends ModelElementImporter implements ElementHandler, UmlSemanticNames {
    @Override
    protected void prepare(XmlElement node, DiagramContext modelElements) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement node, ModelElement3 parent, ModelProperty property, DiagramContext scope) {
        ModelElement3 element = createForHandle(node, "CallTrigger", UseCaseXmiReader.readName(node), scope, parent, property, this);
        UseCaseXmiReader.importName(node, element, scope);
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext modelElements) {
        ModelElement3 element = getElement();
        XmlElement triggerNode = getHandle();
        XmlElement operationNode = triggerNode.getChild("UML2:CallTrigger.operation", 0);
        // A missing tag, a missing idref or an unresolved operation leaves "operation" unset and
        // reports no error.
        if ((operationNode != null) && (operationNode.getChildCount() > 0)) {
            String id = operationNode.getChildAt(0).getAttribute("xmi.idref", (String) null);
            if (id != null) {
                ModelElement3 operation = modelElements.findModel(id);
                if (operation != null) {
                    element.setModelPropertyAsMetaModelElement("operation", operation);
                }
            }
        }
    }
}
