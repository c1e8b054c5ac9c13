package teamwork.ui;

import app.diff.DescribableItem;
import app.change.RefTarget;

/**
 * Fits RefTarget and DescribableItem objects to ChangeNode. A RefTarget becomes the node's target
 * and a DescribableItem becomes its current item; either one is labelled by its name.
 */
class ChangeNodeTextAdapter implements ChangeNodeAdapter {

    final ProjectViewPanel controller;

    ChangeNodeTextAdapter(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public void addChild(ChangeNode node, Object child) {
        // RefTarget is tested first, so an object that is both types becomes the target only.
        if (child instanceof RefTarget) {
            node.setTarget((RefTarget) child);

        } else if (child instanceof DescribableItem) {
            node.setCurrent((DescribableItem) child);
        }
    }

    public String getLabel(Object child) {
        String label = null;
        if (child instanceof RefTarget) {
            label = ((RefTarget) child).getName();

        } else if (child instanceof DescribableItem) {
            label = ((DescribableItem) child).getName();
        }
        // Objects of any other type, and null, leave the node unchanged and get a null label.
        return label;
    }
}
