/*
 * Base for comparators that sort tree nodes holding requirements; compare unwraps both
 * DefaultMutableTreeNode user objects and defers to compareRequirements only when both are
 * ModelElement4 of model type "Requirement".
 */
package app.search;

import java.util.Comparator;

import javax.swing.tree.DefaultMutableTreeNode;

import app.model.ModelElement4;

/**
 * Base class for requirement tree node comparators of differents kinds.
 */
abstract class RequirementComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        if (o1 instanceof DefaultMutableTreeNode && o2 instanceof DefaultMutableTreeNode) {
            DefaultMutableTreeNode node1 = (DefaultMutableTreeNode) o1;
            DefaultMutableTreeNode node2 = (DefaultMutableTreeNode) o2;
            if (node1.getUserObject() instanceof ModelElement4 && node2.getUserObject() instanceof ModelElement4) {
                ModelElement4 p1 = (ModelElement4) node1.getUserObject();
                ModelElement4 p2 = (ModelElement4) node2.getUserObject();
                if (p1.getModelType().equals("Requirement") && p2.getModelType().equals("Requirement")) {
                    return compareRequirements(p1, p2);
                }
            }
        }
        // Every other pair, such as a package node against a requirement, compares as equal, so
        // this comparator imposes no order on such nodes.
        return 0;
    }

    /**
     * Compares two requirements.
     */
    protected abstract int compareRequirements(ModelElement4 p1, ModelElement4 p2);
}
