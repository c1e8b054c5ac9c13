/*
 * Supplies the "Image" row value as a FilePathChoice built from the owner's element, with an
 * ImagePathValue attached as its editor.
 */
package app.diagram2;

import app.editors.FilePathChoice;
import app.shapes.PathUtil;
import app.i18n.LanguageManager;
import app.property.PropertyValueHolder;

class ImagePathDescriptor implements PropertyValueHolder {

    final ImageFileProperties owner;

    ImagePathDescriptor(ImageFileProperties owner) {
        this.owner = owner;
    }

    public boolean isModifiable() {
        return true;
    }

    public void setValue(final Object value) {
    }

    public Object getValue() {
        // A disposed owner yields null, so no choice and no editor are built.
        if (owner.isDisposed()) {
            return null;
        }
        FilePathChoice choice = new FilePathChoice();
        String label = null;
        String path = null;
        // The element must be a PathUtil, or this cast throws.
        PathUtil pathElement = (PathUtil) owner.getElement();
        // No file reference gives the translated "<Unspecified>" label. Location type 0 gives the
        // translated "<Embedded>" label with no path, and type 1 shows the external path. Any
        // other type leaves both label and path null.
        if (pathElement.getFileReference() == null) {
            label = LanguageManager.getInstance().translate(
                    "<Unspecified>");
        } else {
            int locationType = pathElement.getLocationType();
            if (locationType == 0) {
                label = LanguageManager.getInstance().translate(
                        "<Embedded>");
            } else if (locationType == 1) {
                path = pathElement.getExternalPath();
            }
        }
        choice.setLabel(label);
        choice.setPath(path);
        choice.setEditor(new ImagePathValue(this, pathElement));
        return choice;
    }
}
