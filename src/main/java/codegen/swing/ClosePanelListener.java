package codegen.swing;

import app.connector.Transition2Connector;
import app.model.CompositeElement2;
import app.model.NamedElement;
import app.shapes.ContainerNode;
import app.statemachine.ModelElementHelper;

/**
 * What the sample generators read of a state diagram's transitions and states: a transition's
 * event and label, whether it leaves the initial pseudo state, and whether a state's transitions
 * are offered from every state (its "Default" stereotype).
 */
class ClosePanelListener {

    /** The event (the operation) that the transition's trigger names, or null. */
    static NamedElement findBounds(CompositeElement2 transition) {
        return ModelElementHelper.getElementBounds(transition);
    }

    /** The transition's name, else its trigger's; null when neither has one. */
    static String findLabel(CompositeElement2 transition) {
        return ModelElementHelper.getElementName(transition);
    }

    /** Whether the transition leaves the initial pseudo state, as CodeGenerator tells them apart. */
    static boolean isInitial(Transition2Connector transition) {
        return "InitialPseudoState".equals(transition.getSource().getType());
    }

    /** Whether the state carries the "Default" stereotype, whose transitions every state has. */
    static boolean isForward(ContainerNode state) {
        return ModelElementHelper.hasDefaultStereotype(state);
    }
}
