/*
 * Imports a submachine state as a SubmachineState element and connects it to the state machine it
 * runs. Besides the state parts handled by the StateImporter base, loadDiagram resolves a nested
 * UML:StateMachine without an owner. createCore resolves that machine again, owned by the new
 * element in its submachine slot. The machine's id is kept in submachineId, which
 * resolveReferences uses to set the submachine property, so createCore must run before
 * resolveReferences.
 */
package app.xmi.uml;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.lifeline.StateImporter;
import app.xmi.usecase.UseCaseXmiReader;

public class SubmachineStateImporter extends StateImporter {
    /**
     * Set by linkSubmachine. It starts from the submachine attribute and is replaced by the id of
     * the nested machine when that machine builds; when it is null, no link is made.
     */
    private String submachineId;

    @Override
    public void loadDiagram(XmlElement self, DiagramContext context) {
        super.loadSingleChild(self, context, "entry", "UML:State.entry");
        super.loadSingleChild(self, context, "exit", "UML:State.exit");
        super.loadSingleChild(self, context, "doActivity", "UML:State.doActivity");
        super.loadChildren(self, context);
        super.loadSubvertices(self, context);
        super.loadInternalTransitions(self, context);
        importStateMachine(self,context);
    }

    @Override
    protected ModelElement3 createCore(XmlElement self, ModelElement3 parent, ModelProperty slot, DiagramContext context) {
        ModelElement3 element = createForHandle(self, "SubmachineState",
            UseCaseXmiReader.readName(self),
            context, parent, slot, this);

        super.loadSingleChildProperty(self, element, context, "entry", "UML:State.entry");
        super.loadSingleChildProperty(self, element, context, "exit", "UML:State.exit");
        super.loadSingleChildProperty(self, element, context, "doActivity", "UML:State.doActivity");
        super.loadDeferrableEvents(self, element, context);
        super.loadSubverticesInto(self, element, context);
        super.loadInternalTransitionsInto(self, element, context);
        linkSubmachine(self, element, context);
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        super.linkSingleChild(context, "entry", "UML:State.entry");
        super.linkSingleChild(context, "exit", "UML:State.exit");
        super.linkSingleChild(context, "doActivity", "UML:State.doActivity");
        super.linkChildren(context);
        super.linkInternalTransitions(context);
        resolveSubmachine(context);
    }

    /**
     * Imports the nested state machine without a parent element.
     */
    private void importStateMachine(XmlElement self, DiagramContext context) {
        XmlElement stateMachine = self.getChild("UML:StateMachine", 0);
        if (stateMachine!=null) {
            context.getRepository().resolveElement(
                    stateMachine, context);
        }
    }

    private void linkSubmachine(XmlElement self, ModelElement3 element, DiagramContext context) {
        // The attribute value is only the fallback; a nested UML:StateMachine that builds an
        // element overrides it. Example: submachine="sm1" with a nested machine built as id "sm2"
        // leaves "sm2".
        submachineId = self.getAttributeText("submachine");
        XmlElement stateMachine = self.getChild("UML:StateMachine", 0);
        if (stateMachine!=null) {
            ElementBuilder builder = context.getRepository().resolveOwnedElement(
                    stateMachine, element, element.getModelPropertyByName("submachine"), context);
              if (builder!=null && builder.getElement()!=null) {
                submachineId = builder.getElement().getId();
            }
        }
    }

    private void resolveSubmachine(DiagramContext context) {
        String smId = submachineId;
        if (smId!=null) {
            ModelElement3 submachine = context.findModel(smId);
            // An id that is not found in the context leaves the submachine property unset, with no
            // message.
            if (submachine != null) {

                getElement().setModelPropertyAsMetaModelElement("submachine", submachine);
            }
        }
    }

}
