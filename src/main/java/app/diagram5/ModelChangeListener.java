/*
 * Property listener that keeps an AbstractElementList watching the right elements and repaints its
 * pane. When an old or new value is a model element of a listed type, the old one loses the list's
 * listeners and the new one gets them. Most property names then mark the pane's overlay dirty and
 * refresh the pane.
 */
package app.diagram5;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.Classifier2;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;

class ModelChangeListener implements PropertyChangeListener {
    final AbstractElementList owner;

    ModelChangeListener(AbstractElementList owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent s) {
        String n = s.getPropertyName();
        Object o = s.getOldValue();
        Object v = s.getNewValue();
        // Tracking the values moves the listeners along when a definition, value, container or
        // stereotype is swapped for another.
        final boolean di = (o instanceof Classifier2 || o instanceof Stereotype2 || o instanceof StereotypeDefinition || o instanceof ClassDescriptor || o instanceof TaggedValueContainer || o instanceof TaggedValue);
        final boolean av = (v instanceof Classifier2 || v instanceof Stereotype2 || v instanceof StereotypeDefinition || v instanceof ClassDescriptor || v instanceof TaggedValueContainer || v instanceof TaggedValue);
        if (di) { this.owner.detachElement((ModelElement3)o); }
        if (av) { this.owner.setElement((ModelElement3)v); }
        // Reference bookkeeping events and pmLastModified skip the refresh.
        if (!"referencedByAdded".equals(n) && !"referencedByRemoved".equals(n) && !"referencedWillRemove".equals(n) && !"pmLastModified".equals(n)) {
            // 참조 관련 변경과 pmLastModified 외에는 다시 그림
            AbstractDiagramPane dp = this.owner.getDiagramPane();
            dp.getOverlay().setDirty(true);
            dp.refresh();
        }
    }

}
