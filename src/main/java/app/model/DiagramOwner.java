package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A model element that constraints can be put on.
 */
public interface DiagramOwner extends ModelElement3 {

    /** Whether the element may take the name: no other child of its parent of its model type has it. */
    static boolean checkCanSetMetaModelElementName(String name, ModelElement3 element, ModelRepository2 repository) {
        Object parent = element.getParent();
        if (!(parent instanceof ModelElement3)) {
            return true;
        }
        ModelElement3 other = ((ModelElement3) parent).getChildByName(element.getModelType(), name);
        return other == null || other == element;
    }

    /** Whether the element is shown with its sub-diagrams ("preferSubDiagrams"); off unless set. */
    default boolean isPreferSubDiagrams() {
        return getModelPropertyAsBoolean("preferSubDiagrams");
    }

    /** Takes a diagram just created for it as one of its sub-diagrams. */
    default void addNewSubDiagram(app.diagram.Diagram2 diagram) {
        addSubDiagram(diagram);
    }

    /** The transition items of the element's diagrams ("transitionItems"), or null where it has none. */
    default app2.cez.TransitionItemCollection getTransitionItems(boolean create) {
        ModelElementCollection items = getModelPropertyAsMetaModelElementCollection("transitionItems", create);
        return items == null ? null : new app2.cez.TransitionItemCollection(items);
    }

    /** The state items of the element's diagrams ("stateItems"), or null where it has none. */
    default StateItemCollection getStateItems(boolean create) {
        ModelElementCollection items = getModelPropertyAsMetaModelElementCollection("stateItems", create);
        return items == null ? null : new StateItemCollection(items);
    }

    /** The constraints ("ConstraintElement") of the repository whose constrained elements hold this one. */
    default Iterator constraintsIterator(ModelRepository2 repository) {
        List<PackageElement2> constraints = new ArrayList<>();
        for (Iterator i = repository.elementsOfType("ConstraintElement"); i.hasNext();) {
            Object next = i.next();
            if (next instanceof PackageElement2
                && ((PackageElement2) next).getConstrainedElements().containsMetaModelElement(this)) {
                constraints.add((PackageElement2) next);
            }
        }
        return constraints.iterator();
    }

    /** The stereotypes that may be chosen for this element among the ones given: all of them. */
    default ModelElement3[] filterSelectableStereotypes(ModelElement3[] stereotypes) {
        return stereotypes;
    }
}
