/*
 * Labels strings with the string itself; any other element gets the text from LabelProvider.
 */
package app.diagram.editor;

import org.eclipse.jface.viewers.LabelProvider;

class StringLabelProvider extends LabelProvider {
    StringLabelProvider() {
    }

    @Override
    public String getText(Object element) {
        return element instanceof String ? (String) element : super.getText(element);
    }
}
