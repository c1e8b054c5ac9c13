/*
 * Editable sheet node for the editable tree whose children are wrapped as LabelledNode, so each
 * child object must be a Widget.
 */
package app.tree3;

import v.form.Sheet;
import v.form.Widget;

class ProjectNode extends GroupNode2 {
    final ImportSelectionDialog host;

    public ProjectNode(ImportSelectionDialog host, Sheet item) {
        super(host, item);
        this.host = host;
        setEditable(true);
    }

    @Override
    protected LazyNode createChild(Object obj) {
        return new LabelledNode(host, (Widget) obj);
    }
}
