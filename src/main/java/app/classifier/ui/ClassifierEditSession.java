/*
 * Listens to a specification view that ClassifierPanel opens for one row. In onApplied it rebuilds
 * that row's label, repaints the table and fires modelChanged, and in onClosed it returns focus to
 * the table.
 */
package app.classifier.ui;

import app.dependents.ComponentHost;
import app.dependents.TabSelectionTask;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.tree.TreeItem;

class ClassifierEditSession extends TabSelectionTask {
    final TreeItem rowItem;
    final ModelElement3 element;
    final ClassifierPanel owner;

    ClassifierEditSession(ClassifierPanel classifierpanel, ComponentHost frameadapter, TreeItem treeitem, ModelElement3 modelelement) {
        super(frameadapter);
        owner = classifierpanel;
        rowItem = treeitem;
        element = modelelement;
    }

    @Override
    protected void onApplied() {
        super.onApplied();
        // The label is rebuilt from the element's current name, so a rename made in the
        // specification shows in the row.
        rowItem.setLabel(owner.labelFor(NameUtil.nameOf(element, false, false), element));
        owner.table.repaint();
        owner.fireModelChanged(element);
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        owner.table.requestFocus();
    }
}
