/*
 * Supplies the "Linked file" row value as a FilePathChoice built from the owner's PathUtil
 * element, with a LinkedFilePathValue attached as its editor.
 */
package app.diagram2;

import app.editors.FilePathChoice;
import app.shapes.PathUtil;
import app.i18n.LanguageManager;
import app.property.PropertyValueHolder;

class LinkedFilePathDescriptor implements PropertyValueHolder {

    final ImageFileProperties owner;

    LinkedFilePathDescriptor(ImageFileProperties owner) {
        this.owner = owner;
    }

    public boolean isModifiable() {
        return true;
    }

    public void setValue(final Object value) {
    }

    public Object getValue() {
        // A disposed owner yields null before the element is touched.
        if (owner.isDisposed()) {
            return null;
        }
        FilePathChoice choice = new FilePathChoice();
        String label = null;
        String path = null;
        PathUtil pathElement = (PathUtil) owner.getElement();
        String linkedPath = pathElement.getLinkedPath();
        // A null or empty linked path shows the translated "<Unspecified>" label with no path.
        // Otherwise the path is shown with no label.
        if ((linkedPath == null) || (linkedPath.length() == 0)) {
            label = LanguageManager.getInstance().translate(
                    "<Unspecified>");
        } else {
            path = linkedPath;
        }
        choice.setLabel(label);
        choice.setPath(path);
        choice.setEditor(new LinkedFilePathValue(this, pathElement));
        return choice;
    }
}
