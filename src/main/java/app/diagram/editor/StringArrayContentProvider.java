/*
 * Flat list content for a viewer. A String[] input becomes the element list, and no element has a
 * parent or children.
 */
package app.diagram.editor;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

class StringArrayContentProvider implements ITreeContentProvider {
    private String[] items;

    StringArrayContentProvider() {
    }

    public Object[] getElements(Object root) {
        return this.items;
    }

    public Object[] getChildren(Object element) {
        return null;
    }

    public Object getParent(Object element) {
        return null;
    }

    public boolean hasChildren(Object element) {
        return false;
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // An input that is not a String[], null included, keeps the previous items, so getElements
        // returns null until a String[] input arrives.
        if (newInput instanceof String[]) {
            this.items = (String[]) newInput;
        }

    }
}
