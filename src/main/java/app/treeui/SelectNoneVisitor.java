/*
 * Visitor that clears the selection of each selectable node it is given.
 */
package app.treeui;

class SelectNoneVisitor implements SelectionListener {

    final ModelTypeTreePanel panel;

    SelectNoneVisitor(ModelTypeTreePanel panel) {
        this.panel = panel;
    }

    public void onItemChanged(Selectable item) {
        item.setSelected(false);
    }
}
