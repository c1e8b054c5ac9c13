/*
 * Editor for the image row. edit ignores the passed path, calls verify on the element, and then
 * returns the element's external path.
 */
package app.diagram2;

import app.editors.ValueEditor;
import app.shapes.PathUtil;

class ImagePathValue implements ValueEditor {

    final ImagePathDescriptor parent;
    final PathUtil element;

    ImagePathValue(ImagePathDescriptor parent, PathUtil element) {
        this.parent = parent;
        this.element = element;
    }

    public String edit(String path) {
        element.verify("0SlIm");
        return element.getExternalPath();
    }
}
