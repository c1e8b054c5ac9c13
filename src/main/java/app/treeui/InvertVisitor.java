/*
 * Visitor that flips the selection of each selectable node it is given.
 */
package app.treeui;

class InvertVisitor implements SelectionListener {

    final ModelTypeTreePanel panel;

    InvertVisitor(ModelTypeTreePanel panel) {
        this.panel = panel;
    }

    public void onItemChanged(Selectable item) {
        item.setSelected(!item.isSelected());
    }
}
