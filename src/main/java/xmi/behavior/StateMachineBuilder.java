/*
 * Creates a StateMachine element under the owner, reads its name, and copies an optional diagramId
 * attribute into a string property of the same name.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;

/**
 * StateMachine要素のImportクラス.
 */
public class StateMachineBuilder extends ModelElementImporter {

    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        ModelElement3 stateMachine = this.createForHandle(xml, "StateMachine", XmiPropertyReader.peekName(xml), context, owner,
                ownerProperty, this);
        XmiPropertyReader.readName(xml, stateMachine, context);
        String diagramId = xml.getAttributeOrDefault("diagramId", (String)null);
        // The property is set only when the attribute is present; a missing diagramId leaves it
        // unset.
        if (diagramId != null) {
            stateMachine.setModelPropertyAsString("diagramId", diagramId);
        }
        return stateMachine;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

}
