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
}
