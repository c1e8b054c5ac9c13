/*
 * A SubactivityElement mapping for an included use case. It adds no fields and only overrides
 * getType with its own type name.
 */
package app.diagram.usecase;

import app.model4.ModelObject;

public class IncludingUseCaseToSubactivity extends SubactivityElement {
        public IncludingUseCaseToSubactivity() {
        }

        public IncludingUseCaseToSubactivity(ModelObject mapping) {
                super(mapping);
        }

        @Override
        public String getType() {
                return "IncludingUseCaseToSubactivity";
        }
}
