/*
 * Selectable child that stands for elements without a stereotype. It starts selected, and toModel
 * reads its state as the definition's enabled flag.
 */
package app.treeui;

class NoStereotypeNode extends BaseTreeNode implements Selectable {

    private boolean selected = true;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    final ModelTypeTreePanel panel;

    public NoStereotypeNode(ModelTypeTreePanel panel) {
        this.panel = panel;

        setUserObject("<No stereotype>");
    }
}
