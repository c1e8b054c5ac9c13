package teamwork.ui;

import app.diff.DescribableItem;
import app.changes.ItemBase;

/**
 * Adapter that stores a child on a change node as its target or its current item.
 */
class ChangeNodeTextAdapter implements ChangeNodeAdapter {

    final ProjectViewPanel controller;

    ChangeNodeTextAdapter(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public void addChild(ChangeNode node, Object child) {
        // ItemBase is tested first, so an object that is both types becomes the target only.
        if (child instanceof ItemBase) {
            node.setTarget((ItemBase) child);

        } else if (child instanceof DescribableItem) {
            node.setCurrent((DescribableItem) child);
        }
    }

    public String getLabel(Object child) {
        String label = null;
        if (child instanceof ItemBase) {
            label = ((ItemBase) child).getName();

        } else if (child instanceof DescribableItem) {
            label = ((DescribableItem) child).getName();
        }
        // Null for any other child type; addChild ignores those types as well.
        return label;
    }
}
