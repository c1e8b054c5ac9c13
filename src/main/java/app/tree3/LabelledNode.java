/*
 * Widget node for the editable tree whose label shows the widget's mapping; nested widgets become
 * LabelledNode too.
 */
package app.tree3;

import app.project.IconProvider;
import v.form.Widget;

class LabelledNode extends ItemNode2 {
    final ImportSelectionDialog host;

    public LabelledNode(ImportSelectionDialog host, Widget item) {
        super(host, item);
        this.host = host;
        // Only widgets without a parent can be renamed.
        setEditable(item.getParent() == null);
    }

    @Override
    protected LazyNode createChildNode(Widget tl) {
        return new LabelledNode(host, tl);
    }

    @Override
    public String toString() {
        // An enabled widget with a description gets an arrow plus the IconProvider lookup of that
        // description appended. A disabled widget gets a space and the not-import label instead.
        return super.toString() + labelSuffix();
    }


    private String labelSuffix() {
        if (item.isEnabled()) {
            String name = item.getDescription();
            return (name == null ? "" : (" -> " + IconProvider.getInstance().lookup(name)));
        }
        return (" " + ImportSelectionDialog.notImportLabel);
    }

}
