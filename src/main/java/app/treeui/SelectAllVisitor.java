/*
 * Visitor that marks each selectable node it is given as selected.
 */
package app.treeui;

class SelectAllVisitor implements SelectionListener {

    final ModelTypeTreePanel panel;

    SelectAllVisitor(ModelTypeTreePanel panel) {
        this.panel = panel;
    }

    public void onItemChanged(Selectable item) {
        item.setSelected(true);
    }
}
