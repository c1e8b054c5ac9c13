/*
 * Wraps another element filter so that a model parent passes when the delegate accepts it or any
 * of its descendants; type lists are read and written straight through the delegate.
 */
package app.galriza;

import java.util.Iterator;

import app.diagram.types.ElementFilter;
import app.model.ModelElement3;
import app.model.ModelParent;

class FilteredTreeNode implements ElementFilter {
    final ElementFilter delegate;
    final ModelTreePanel panel;

    public FilteredTreeNode(ModelTreePanel panel, ElementFilter delegate) {
        this.panel = panel;
        this.delegate = delegate;
    }

    public String[] getTypes() {
        return delegate.getTypes();
    }

    public void setTypes(String[] types) {
        delegate.setTypes(types);
    }

    public boolean accepts(Object element) {
        boolean accepted = delegate.accepts(element);
        // Only a rejected parent is searched; the recursion goes depth-first through childIterator
        // and stops at the first accepted descendant, so a package holding one accepted class is
        // kept.
        if (!accepted && element instanceof ModelParent) {
            Iterator children = ((ModelParent) element).childIterator();
            if (children != null) {
                while (!accepted && children.hasNext()) {
                    accepted = accepts((ModelElement3) children.next());
                }
            }
        }
        return accepted;
    }
}
