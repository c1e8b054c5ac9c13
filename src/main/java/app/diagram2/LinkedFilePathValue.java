/*
 * Editor for the linked-file row. edit ignores its argument, calls verify on the element, and
 * returns the element's linked path as it stands afterwards.
 */
package app.diagram2;

import app.editors.ValueEditor;
import app.shapes.PathUtil;

class LinkedFilePathValue implements ValueEditor {

    final LinkedFilePathDescriptor parent;
    final PathUtil element;

    LinkedFilePathValue(LinkedFilePathDescriptor parent, PathUtil element) {
        this.parent = parent;
        this.element = element;
    }

    public String edit(String name) {
        element.verify("2SlLkFl");
        return element.getLinkedPath();
    }
}
