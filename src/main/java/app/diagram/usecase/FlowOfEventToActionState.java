package app.diagram.usecase;

import app.model4.ModelObject;

/**
 * Named mapping element that adds nothing beyond its type key.
 */
public class FlowOfEventToActionState extends NamedUseCaseElement {
        public FlowOfEventToActionState() {
        }

        public FlowOfEventToActionState(ModelObject mapping) {
                super(mapping);
        }

        @Override
        public String getType() {
                return "FlowOfEventToActionState";
        }

        /** The action state made from the step: the target id. */
        public void setStateId(String id) {
                setTargetId(id);
        }

        /** The transition that leads out of the action state. */
        public String getTransitionId() {
                return transitionId;
        }

        public void setTransitionId(String id) {
                transitionId = id;
        }

        private String transitionId = null;
}
