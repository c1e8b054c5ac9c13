package app.dependents;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Predicate;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.ElementLink;

/**
 * Which nodes a transit dialog shows: every one but the sources themselves and those linked to the
 * sources the other way (a source can't transit to what it comes from, and the reverse).
 */
class ExistingTransitFilter implements Predicate<Object> {

    final PackageMenuItems owner;
    final ArrayList otherWay;
    final ArrayList otherWayPartial;
    final ModelElement3[] sourceElements;

    ExistingTransitFilter(PackageMenuItems owner, ArrayList otherWay, ArrayList otherWayPartial,
            ModelElement3[] sourceElements) {
        this.owner = owner;
        this.otherWay = otherWay;
        this.otherWayPartial = otherWayPartial;
        this.sourceElements = sourceElements;
    }

    public boolean test(Object node) {
        return !isSource(node, sourceElements, null) && !isLinked(node, otherWay) && !isLinked(node, otherWayPartial);
    }

    static boolean isSource(Object node, ModelElement3[] elements, DiagramElement[] shapes) {
        for (int i = 0; elements != null && i < elements.length; i++) {
            if (node == elements[i]) {
                return true;
            }
        }
        for (int i = 0; shapes != null && i < shapes.length; i++) {
            if (shapes[i] != null && node == shapes[i]) {
                return true;
            }
        }
        return false;
    }

    /** Whether one of the links leads to the node: its shape, or its model element where it names no shape. */
    static boolean isLinked(Object node, ArrayList links) {
        for (Iterator it = links.iterator(); it.hasNext();) {
            ElementLink link = (ElementLink) it.next();
            DiagramElement shape = link.getDiagramElement();
            if (node == shape || (shape == null && node == link.getModelElement())) {
                return true;
            }
        }
        return false;
    }
}
