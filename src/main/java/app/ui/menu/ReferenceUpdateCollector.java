/*
 * Visitor for the warning pass that changes nothing and records each reference whose allowed types
 * reject the new element type, so the confirmation dialog can list it.
 */
package app.ui.menu;

import app.model.ChildFilter;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;

class ReferenceUpdateCollector implements ReferenceVisitor {
    private ReplacementWarnings collector;
    final ModelElementReplacer owner;

    ReferenceUpdateCollector(ModelElementReplacer owner2, ReplacementWarnings collector2) {
        this.owner = owner2;
        this.collector = collector2;
    }

    public void updatePropertyReference(ModelPropertyReference ref, boolean allowed) {
        if (!allowed) {
            this.collector.addReference(ref);
        }
    }

    public void updateModelPropertyReference(ModelProperty2 ref, boolean allowed) {
        if (!allowed) {
            // Cast through Object to ModelProperty to match the parameter of addReference.
            this.collector.addReference((ModelProperty) (Object) ref);
        }
    }

    public void updateChildFilterReference(ChildFilter ref, boolean allowed) {
        if (!allowed) {
            this.collector.addReference(ref);
        }
    }
}
