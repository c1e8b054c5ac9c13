/*
 * Walks a model tree depth first: visitAll visits each item of a list, and visit descends into the
 * children of a DescribableItem; subclasses override visit and call super to keep the walk.
 */
package app.sync2;

import java.util.List;

import app.diff.DescribableItem;
import app.model.ModelItem;

/**
 * Visitor to visit each item and its children.
 */
class ArtifactVisitor {
    public void visitAll(List<ModelItem> items) {
        // A null list is ignored, which ends the recursion at items without children.
        if (items != null) {
            for (ModelItem mi : items) {
                visit(mi);
            }
        }
    }

    public void visit(ModelItem mi) {
        if (mi instanceof DescribableItem) {
            List<ModelItem> children = ((DescribableItem) mi).getChildren();
            visitAll(children);
        }
    }
}
