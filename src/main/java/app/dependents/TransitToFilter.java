package app.dependents;

import java.util.ArrayList;
import java.util.function.Predicate;

import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * Which nodes the Transit To dialog lets the user choose: not the sources themselves nor their
 * shapes, and not the targets only some of the sources lead to (those stay as they are).
 */
class TransitToFilter implements Predicate<Object> {

    final PackageMenuItems owner;
    final ArrayList srcTransits;
    final ArrayList deletedTransits;
    final ArrayList targetTransits;
    final ArrayList deletedTargets;
    final ModelElement3[] sourceElements;
    final DiagramElement[] sourceEndpoints;

    TransitToFilter(PackageMenuItems owner, ArrayList srcTransits, ArrayList deletedTransits,
            ArrayList targetTransits, ArrayList deletedTargets, ModelElement3[] sourceElements,
            DiagramElement[] sourceEndpoints) {
        this.owner = owner;
        this.srcTransits = srcTransits;
        this.deletedTransits = deletedTransits;
        this.targetTransits = targetTransits;
        this.deletedTargets = deletedTargets;
        this.sourceElements = sourceElements;
        this.sourceEndpoints = sourceEndpoints;
    }

    public boolean test(Object node) {
        return !ExistingTransitFilter.isSource(node, sourceElements, sourceEndpoints)
                && !ExistingTransitFilter.isLinked(node, deletedTargets);
    }
}
